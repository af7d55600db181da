/*
 * Switches a RecyclerView between shown and gone through its visibility, for Java callers as well
 * as Kotlin.
 */
package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

object ListViewHelper {

    /**
     * Shows the list, or hides it (taking no room) when not visible.
     */
    @JvmStatic
    fun configure(list: RecyclerView, visible: Boolean) {
        list.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
