/*
 * Keeps its own copy of items, inflates rows from getLayoutId and hands each to onBindItem, which
 * subclasses override. Before binding, cells are sized when setSpanCount gave a positive count and
 * the adapter is attached, the side being the layout manager's inner width over the span count.
 * Binds without payloads go through the payload version with an empty list.
 */
package app.ui.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.holder.ItemViewHolder

/**
 * A list of items bound by onBindItem. With a span count n, each cell is a square 1/n of the
 * list's width (its height only, in a vertical list, whose layout manager sets the width).
 */
abstract class BaseItemAdapter<T> : RecyclerView.Adapter<ItemViewHolder<T>>() {

    private val items = ArrayList<T>()
    /**
     * 0, the default, turns cell sizing off.
     */
    private var spanCount = 0
    /**
     * Set on attach; until then cells are not sized.
     */
    private var recyclerView: RecyclerView? = null

    @LayoutRes
    abstract fun getLayoutId(viewType: Int): Int

    open fun onBindItem(adapter: BaseItemAdapter<T>, holder: ItemViewHolder<T>, data: T, position: Int, payloads: List<Any>) {
    }

    fun getItems(): List<T> = items

    fun setNewData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setSpanCount(count: Int) {
        spanCount = count
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        val layoutManager = recyclerView?.layoutManager
        if (spanCount > 0 && layoutManager != null) {
            // Width 1080 with 20 px padding each side and 4 spans gives (1080 - 40) / 4 = 260 px,
            // integer division dropping any remainder.
            val size = (layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight) / spanCount
            // Assigning the params back makes the view request a new layout.
            holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
                width = if (layoutManager.canScrollHorizontally()) size else ViewGroup.LayoutParams.MATCH_PARENT
                height = size
            }
        }
        onBindItem(this, holder, items[position], position, payloads)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
