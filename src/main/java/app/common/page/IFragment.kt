/*
 * Lets code reach a page's root view without depending on Fragment.
 */
package app.common.page

import android.view.View

/**
 * A page that owns a root view, like a Fragment.
 */
interface IFragment {
    fun requireView(): View
}
