/*
 * Spreads grid items evenly across a row using left margins. The gap is measured once, from the
 * first bind where both the RecyclerView and the item view have nonzero widths, and is reused for
 * every later bind.
 */
package app.reader.adapter

import android.view.ViewGroup
import androidx.annotation.CallSuper
import app.common.adapter.RecyclerHolder

abstract class SpacingAdapter<T>(private val spanCount: Int, private val defaultMargin: Int) :
    SelectableAdapter<T>() {

    @CallSuper
    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {
        // Until the gap is known, a bind sets no margin; if layout has not happened yet, a posted
        // full refresh binds again after it.
        if (computedSpacing == -1) {
            val recyclerView = requireRecyclerView()
            if (recyclerView.width != 0 && holder.itemView.width != 0) {
                // Example: width 1000, padding 20 and 20, spanCount 4, item width 220 gives (1000
                // - 40 - 880) / 3 = 26.
                computedSpacing =
                    (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight - spanCount * holder.itemView.width) / (spanCount - 1)
                return
            } else {
                recyclerView.post {
                    notifyDataSetChanged()
                }
                return
            }
        }

        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // The first item gets no left margin; a gap of zero or less falls back to defaultMargin.
        if (position == 0) {
            params.leftMargin = 0
        } else if (computedSpacing <= 0) {
            params.leftMargin = defaultMargin
        } else {
            params.leftMargin = computedSpacing
        }
    }


    /**
     * A value of -1 marks the gap as not yet measured.
     */
    private var computedSpacing = -1
}
