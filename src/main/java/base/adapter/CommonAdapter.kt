/*
 * A BaseRecyclerAdapter whose item binding does nothing by default and which offers each item's
 * toString as its text.
 */
package base.adapter

import app.common.adapter.RecyclerHolder

/**
 * A plain list: rows are bound by bindItem, or set up by the subclass's onBindViewHolder.
 */
abstract class CommonAdapter<T> : BaseRecyclerAdapter<T>() {

    override fun bindItem(holder: RecyclerHolder, position: Int, item: T) {
    }

    /**
     * Throws IndexOutOfBoundsException for the footer position and beyond.
     */
    fun getItemText(position: Int): CharSequence = data[position].toString()
}
