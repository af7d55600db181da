/*
 * Binds quick-search book results into list rows and opens the book detail page when a row is
 * tapped. bindData fills the name, category, cover and a latest chapter with a status prefix, then
 * attaches a new BookClickListener that holds that row's item. The listener routes to the detail
 * path, passing both the item's id and the item itself.
 */
package app.search.adapter

import android.view.View
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R
import app.common.adapter.BaseAdapter
import app.common.adapter.RecyclerHolder
import app.common.util.ImageLoader

class BookListAdapter : BaseAdapter<QuickSearchBean.ListBean>() {
    override fun getLayoutId(position: Int): Int {
        return R.layout.search_list_item
    }

    override fun bindData(
        holder: RecyclerHolder,
        position: Int,
        item: QuickSearchBean.ListBean
    ) {
        holder.setText(R.id.tv_book_name,item.name)
        holder.setText(R.id.tv_category,item.category)

        // Only status 1 takes the completed prefix; any other value, including 0, takes the
        // serialising prefix.
        val bookStatus = if(item.status == 1){
            "已完结：" + item.latestChapter
        }else{
            "连载至：" + item.latestChapter
        }

        holder.setText(R.id.tv_book_chapter, bookStatus)
        holder.loadImage(R.id.iv_books, item.cover) {
            ImageLoader.loadBookCover(this, context)
        }
        // A new listener on every bind ties the click to the item now shown, not to one bound
        // earlier to this recycled view.
        holder.itemView.setOnClickListener(BookClickListener(item))
    }

    private class BookClickListener internal constructor(private val bean: QuickSearchBean.ListBean) : android.view.View.OnClickListener {
        override fun onClick(v: View) {
            val postcard = ARouter.getInstance().build("/bookstore/book_detail")
            postcard.withLong("book_id", bean.bookId)
            // The whole item goes along with its id, so the bean must stay Parcelable.
            postcard.withParcelable("book_detail", bean)
            postcard.navigation(v.context)
        }
    }
}
