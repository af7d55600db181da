/*
 * Builds an ItemTouchHelper for reordering a BaseListAdapter's items by long-press drag. Drag
 * directions depend on the layout manager. onMove reorders adapter.list by adjacent swaps and
 * reports each move. Selection adds padding, a border and a short vibration; clearView removes
 * them and rebinds the whole list. Swipe flags are 0, so swiping is off.
 */
package widget.drag

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.NonNull
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Vibrator
import cn.a.comic.community.bean.PublishImageBean
import com.lanlatra.novel.R
import common.app.AppContext
import app.ui.adapter.BaseListAdapter
import java.util.Collections

@SuppressLint("NotifyDataSetChanged")
fun createItemTouchHelper(adapter: BaseListAdapter): ItemTouchHelper {
    val callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            @NonNull recyclerView: RecyclerView,
            @NonNull viewHolder: RecyclerView.ViewHolder
        ): Int {
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first. A grid
            // allows all four directions, a linear list only up and down, and any other manager
            // gets 0, which disables dragging.
            val dragFlags: Int = when (layoutManager) {
                is GridLayoutManager -> {
                    ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
                }
                is LinearLayoutManager -> {
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                }
                else -> {
                    0
                }
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onMove(
            @NonNull recyclerView: RecyclerView,
            @NonNull source: RecyclerView.ViewHolder,
            @NonNull target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition: Int = source.adapterPosition
            val toPosition: Int = target.adapterPosition
            // The position equal to the number of PublishImageBean items is the slot just after
            // the images. A move from or onto it is refused, so that item stays put. This only
            // holds if the image beans come first in the list.
            val imageBeans = adapter.list.filterIsInstance<PublishImageBean>()
            if (toPosition == imageBeans.size || fromPosition == imageBeans.size) {
                return false
            }
            // 更新数据源
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.list, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.list, i, i - 1)
                }
            }
            // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the
            // item at its new position.
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(@NonNull viewHolder: RecyclerView.ViewHolder, direction: Int) {
            TODO("Not yet implemented")
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state means a drag has started: the item gets a padded border and the
            // device vibrates for 70 ms.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder?.itemView?.let { itemView ->
                    itemView.setPadding(5, 5, 5, 5)
                    itemView.setBackgroundResource(R.drawable.bg_border_radio_8)
                }
                AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE)
                    .let { it as Vibrator }
                    .vibrate(70)
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(
            @NonNull recyclerView: RecyclerView,
            @NonNull viewHolder: RecyclerView.ViewHolder
        ) {
            super.clearView(recyclerView, viewHolder)
            val itemView: View = viewHolder.itemView
            itemView.setPadding(0, 0, 0, 0)
            // Colour 0 is transparent, which clears the drag border.
            itemView.setBackgroundColor(0)
            // After the drop, the whole list is rebound on top of the per-step notifyItemMoved
            // calls.
            adapter.notifyDataSetChanged()
        }
    }
    return ItemTouchHelper(callback)
}
