/*
 * Drives a RecyclerView over a mixed item list. The subclass maps each item to a type int, and
 * setItemBinders maps type ints to binders. onCreateViewHolder and onBindViewHolder look the
 * binder up by that int. Items live in the adapter's own list, copied in by setData and addAll.
 */
package kit.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of items of several kinds: getItemViewType(item) picks the ItemBinder that inflates and
 * binds the row; a kind without a binder gets an empty row.
 */
open class MultiTypeAdapter : RecyclerView.Adapter<MultiTypeAdapter.Holder>() {

    private val items = ArrayList<Any>()
    private var binders: Map<Int, ItemBinder<*>> = emptyMap()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun findView(id: Int): View = itemView.findViewById(id)
    }

    class ItemBinder<T>(
        @LayoutRes val layoutId: Int,
        val bind: (adapter: MultiTypeAdapter, holder: Holder, item: T, position: Int) -> Unit
    )

    fun setItemBinders(binders: Map<Int, ItemBinder<*>>) {
        this.binders = binders
    }

    /**
     * The default puts every item in type 0, so one binder under key 0 covers a single-kind list.
     */
    open fun getItemViewType(item: Any): Int = 0

    fun setData(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addAll(index: Int, items: List<Any>) {
        this.items.addAll(index, items)
        // Inserting at index shifts the later rows; index must lie between 0 and the size, or
        // addAll throws.
        notifyItemRangeInserted(index, items.size)
    }

    fun addAll(items: List<Any>) = addAll(this.items.size, items)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getItemViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // An empty View keeps an unknown type from crashing; onBindViewHolder then finds no binder
        // and binds nothing.
        val binder = binders[viewType] ?: return Holder(View(parent.context))
        return Holder(LayoutInflater.from(parent.context).inflate(binder.layoutId, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        (binders[holder.itemViewType] as ItemBinder<Any>?)?.bind?.invoke(this, holder, items[position], position)
    }
}
