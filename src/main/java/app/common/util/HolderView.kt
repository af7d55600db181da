/*
 * Abstracts looking up child views by id, with the caller naming the type.
 */
package app.common.util

import android.view.View

/**
 * Something that looks up views by id, like a list item holder.
 */
interface HolderView {
    fun <V : View> findView(id: Int): V
}
