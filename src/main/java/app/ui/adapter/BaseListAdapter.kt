/*
 * Shows a mutable list in a RecyclerView, each kind of item drawn by an ItemBinder looked up by
 * view type. Subclasses split kinds by overriding getItemViewType(item), and setBinders must cover
 * every type returned before rows appear. Every change refreshes the whole list.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.bind.BindableAdapter
import app.ui.adapter.holder.ItemViewHolder

/**
 * A list of items of several kinds: getItemViewType(item) picks the kind, and the binder set for
 * that kind gives the row's layout and binds it.
 */
@SuppressLint("NotifyDataSetChanged")
open class BaseListAdapter : RecyclerView.Adapter<ItemViewHolder<Any>>(), BindableAdapter<Any> {

    /**
     * bind gets this adapter, the holder, the item and the position it is bound at.
     */
    class ItemBinder<T>(@LayoutRes val layoutId: Int, val bind: (BindableAdapter<*>, ItemViewHolder<*>, T, Int) -> Unit)

    private var binders: Map<Int, ItemBinder<*>> = emptyMap()

    /** The items shown, in order; getData() is the same list. */
    val list: MutableList<Any> = ArrayList()

    fun getData(): MutableList<Any> = list

    /**
     * Rows already shown keep their old binding until the next refresh.
     */
    fun setBinders(binders: Map<Int, ItemBinder<*>>) {
        this.binders = binders
    }

    /** Shows a copy of items. */
    fun setNewData(items: List<Any>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun addData(item: Any) {
        list.add(item)
        notifyDataSetChanged()
    }

    /** Rows are rebound after a removal, as binders keep the position they were bound at. */
    open fun removeItem(position: Int) {
        list.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * Every item is type 0 unless overridden, so one binder under key 0 is enough.
     */
    open fun getItemViewType(item: Any): Int = 0

    override fun getItemViewType(position: Int): Int = getItemViewType(list[position])

    override fun getItemCount(): Int = list.size

    /**
     * getValue throws NoSuchElementException when no binder is set for viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Any> =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(binders.getValue(viewType).layoutId, parent, false))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<Any>, position: Int) {
        (binders.getValue(getItemViewType(position)) as ItemBinder<Any>).bind(this, holder, list[position], position)
    }
}
