/*
 * Share-page variant of the feed adapter. It uses its own row layout, preview flag 1 and
 * ShareImageItem cells. Images sit in a horizontal list that snaps one page at a time, rather than
 * in a grid. Because a linear manager is used, no span lookup is set; only the exposure count
 * passed to the inner adapter varies with the image count.
 */
package app.mine.community

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.circle.content.CircleContentFragment
import app.ui.decoration.GridItemDecoration
import app.ui.decoration.ItemDecorationHelper
import cn.a.comic.api.circle.bean.CircleContentBean
import com.lanlatra.novel.R

class CircleShareContentAdapter(fragment: CircleContentFragment) : CircleContentAdapter(fragment) {
    override fun getLayoutId(position: Int): Int = R.layout.item_community_content_share

    override fun getPreviewFlag() = 1

    override fun createInnerAdapter(onOpenDetail: (() -> Unit)?): CircleInnerImageAdapter {
        return ShareImageItem(onOpenDetail)
    }

    override fun bindImageGrid(recyclerView: RecyclerView, item: CircleContentBean) {

        val itemSpanCount = getSpanCountFor(item.getImages()?.size ?: 0)
        val spanCount = getSpanCount()
        var innerAdapter = recyclerView.adapter as CircleInnerImageAdapter?
        if (innerAdapter == null) {
            // The first item's openDetail is captured at creation. The later setOnOpenDetail call
            // rebinds it to the current item on every bind.
            innerAdapter = createInnerAdapter { openDetail(item) }
            recyclerView.adapter = innerAdapter
            val layoutManager = LinearLayoutManager(recyclerView.context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            ItemDecorationHelper.setItemDecoration(recyclerView, GridItemDecoration.create(layoutManager, 5))
            // This stays inside the creation branch because attaching a PagerSnapHelper to a
            // RecyclerView that already has a fling listener throws IllegalStateException.
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }

        //必须放在adapter设置之后
        if (recyclerView.adapter is CircleInnerImageAdapter) {
            (recyclerView.adapter as CircleInnerImageAdapter).setOnOpenDetail { openDetail(item) }
        }
        innerAdapter?.setNewData(item.getImages() ?: ArrayList())
        // The number of images per view is 12 divided by the item span. For example, 2 images give
        // 12 / 6 = 2.
        val exposureCount = spanCount / itemSpanCount
        innerAdapter?.setSpanCount(exposureCount)

    }

}
