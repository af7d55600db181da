/*
 * Shows book search results as rows and keeps at most one selected id in selectedIds. bindData
 * marks a row selected when its id is in the set. A click toggles that row, then either replaces
 * the set with its id or empties it. It then rebinds every row, which clears any other highlight,
 * and passes the item to listener.
 */
package app.search.adapter

import android.view.View
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.R
import app.common.adapter.BaseAdapter
import app.common.adapter.RecyclerHolder
import app.common.util.CollectionUtils
import app.common.util.ImageLoader
import app.common.util.StringUtils

class SearchResultAdapter : BaseAdapter<QuickSearchBean.ListBean>() {

    var listener: ((QuickSearchBean.ListBean) -> Unit)? = null
    val selectedIds = mutableSetOf<String>()

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_circle_add_comic_search_list
    }

    override fun bindData(
        holder: RecyclerHolder,
        position: Int,
        item: QuickSearchBean.ListBean
    ) {
        holder.setText(R.id.tv_book_name, item.name)
        holder.setText(R.id.tv_actor, item.actor)
        holder.setText(R.id.tv_score, "${item.score}分")
        val bookStatus = StringUtils.formatStatus(item.status) + ":" + item.latestChapter
        holder.setText(R.id.tv_book_chapter, bookStatus)
        holder.loadImage(R.id.iv_books, item.cover) {
            ImageLoader.loadBookCover(this, context)
        }
        // Matching is by id, not by position, so the highlight follows the item even when the list
        // order changes.
        holder.itemView.isSelected = CollectionUtils.anyMatch(selectedIds, SelectedIdMatcher(item)::matchesId)
        holder.setItem(item)
        holder.setItemClickListener(itemClickListener)
    }

    // Toggles the clicked item as the single selection
    private val itemClickListener = View.OnClickListener { v ->
        val item = v.tag as QuickSearchBean.ListBean
        // The toggle reads the view's current state: tapping the selected row deselects it and
        // leaves selectedIds empty, while tapping another row selects only that one.
        v.isSelected = !v.isSelected
        selectedIds.clear()
        if (v.isSelected) {
            selectedIds.add(item.id)
        }
        // A full refresh is needed because the previously selected row may be anywhere in the list
        // and must rebind to lose its highlight.
        notifyDataSetChanged()
        // listener is called on both select and deselect, with the item either way.
        listener?.invoke(item)
    }

    private class SelectedIdMatcher(private val item: QuickSearchBean.ListBean) {
        fun matchesId(id: String): Boolean {
            return item.id == id
        }
    }
}
