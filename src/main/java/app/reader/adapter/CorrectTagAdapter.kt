/*
 * Lists CorrectTag items in a spinner-style row layout, showing each tag's name and passing a tap
 * on the whole row to the callback given at construction.
 */
package app.reader.adapter

import base.adapter.CommonAdapter
import app.common.adapter.RecyclerHolder
import com.lanlatra.novel.modules.reader.bean.CorrectTag
import com.lanlatra.novel.R

class CorrectTagAdapter(
    private val onItemClickListener: (CorrectTag) -> Unit
) : CommonAdapter<CorrectTag>() {

    override fun getLayoutId(position: Int): Int = R.layout.spinner_item_layout

    override fun bindItem(holder: RecyclerHolder, position: Int, item: CorrectTag) {
        holder.setText(R.id.textView, item.name)
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
    }
}
