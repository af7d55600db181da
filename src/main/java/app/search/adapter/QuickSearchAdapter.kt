/*
 * Lists quick-search suggestions whose label and role tag depend on the item type. Taps go to a
 * listener set through setOnItemClickListener. Each tap reports the text in the name view together
 * with the type, so the caller receives exactly what the row showed. The listener is lateinit, so
 * it must be set before any row is tapped.
 */
package app.search.adapter

import android.view.View
import android.widget.TextView
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.R
import app.common.adapter.RecyclerHolder
import app.common.adapter.SimpleAdapter

class QuickSearchAdapter : SimpleAdapter<QuickSearchBean.ListBean>() {
    /** 被item被点击时的监听  */
    private lateinit var onItemClickListener: OnItemClickListener

    override fun getLayoutId(position: Int): Int {
        return R.layout.quick_search_item
    }

    override fun bindData(
        holder: RecyclerHolder,
        position: Int,
        item: QuickSearchBean.ListBean
    ) {
        if (item.type == 1) {
            holder.setText(R.id.tv_name, item.name)
        }
        // Types 0 and 1 show the author with the author tag, type 2 shows the main role with the
        // protagonist tag, and types 3 and 4 show the name with the tag hidden; any other type
        // leaves both views as they were.
        when (item.type) {
            0, 1 -> {
                holder.setText(R.id.tv_name, item.author)
                holder.setText(R.id.roleTv,"作者")
                holder.findView<TextView>(R.id.roleTv).visibility = View.VISIBLE
            }
            2 -> {
                holder.setText(R.id.tv_name, item.mainRole)
                holder.setText(R.id.roleTv, "主角")
                holder.findView<TextView>(R.id.roleTv).visibility = View.VISIBLE
            }
            3, 4 -> {
                holder.setText(R.id.tv_name, item.name)
                holder.findView<TextView>(R.id.roleTv).visibility = View.GONE
            }
        }

        holder.itemView.setOnClickListener {
            // The text is read from the view when the click happens, not from the item.
            onItemClickListener.onItemClick(holder.findView<TextView>(R.id.tv_name).text.toString(), item.type)
        }

    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(text: String, type: Int)
    }
}
