/*
 * The layout id for a position also serves as its view type. onCreateViewHolder stores it just
 * before createViewHolder inflates it, so an override should read the layout from there.
 */
package app.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of one item type per layout: rows are made from getLayoutId and bound by bindData.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    private val items = mutableListOf<T>()
    private var recyclerView: RecyclerView? = null
    /**
     * Only meaningful during onCreateViewHolder; it is 0 before the first row is made.
     */
    @LayoutRes
    private var creatingLayoutId = 0

    /**
     * Throws NullPointerException until the adapter is attached to a RecyclerView.
     */
    val context: Context
        get() = recyclerView!!.context

    @LayoutRes
    abstract fun getLayoutId(position: Int): Int

    abstract fun bindData(holder: RecyclerHolder, position: Int, item: T)

    fun setData(list: List<T>) {
        items.clear()
        items.addAll(list)
        // Redraws every row; no finer change notices are sent.
        notifyDataSetChanged()
    }

    /**
     * A row for the layout of the view type being made.
     */
    open fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        RecyclerHolder(LayoutInflater.from(parent.context).inflate(creatingLayoutId, parent, false))

    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        creatingLayoutId = viewType
        return createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Casts to RecyclerHolder, so an overriding createViewHolder must return one or binding
        // throws ClassCastException.
        bindData(holder as RecyclerHolder, position, items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
