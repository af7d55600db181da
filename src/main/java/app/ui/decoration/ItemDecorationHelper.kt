/*
 * Replaces every decoration on a list with one, so repeated calls never stack gaps.
 */
package app.ui.decoration

import androidx.recyclerview.widget.RecyclerView

object ItemDecorationHelper {

    /**
     * Makes decoration the list's only decoration.
     */
    @JvmStatic
    fun setItemDecoration(list: RecyclerView, decoration: RecyclerView.ItemDecoration) {
        while (list.itemDecorationCount > 0) list.removeItemDecorationAt(0)
        list.addItemDecoration(decoration)
    }
}
