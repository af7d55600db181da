package app.search.adapter

import android.view.View
import android.widget.TextView
import app.skin.SkinTag
import app.skin.SkinTagManager
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R
import app.common.adapter.RecyclerHolder
import app.common.adapter.SimpleAdapter

class HotSearchAdapter : SimpleAdapter<HeatFind>() {
    override fun getLayoutId(position: Int): Int {
        return R.layout.hot_search_item
    }

    override fun bindData(
        holder: RecyclerHolder,
        position: Int,
        item: HeatFind
    ) {
        // One-based rank shown to the user, so position 0 displays "1".
        val rank = position + 1
        holder.setText(R.id.tv_sort, rank.toString() + "")
        holder.setText(R.id.tv_noval_name, item.bookName)
        val tvSort = holder.findView<TextView>(R.id.tv_sort)
        // rank - 1 equals position. Only the first three rows get distinct backgrounds and all others
        // are grey. Every branch sets a background, so a recycled view never keeps an earlier
        // rank's colour.
        when (rank -1) {
            0 -> {
                tvSort.setBackgroundResource(R.drawable.tag_yellow_bg)
                val skinTag = tvSort.tag as? SkinTag
                // The new background is tracked again, in place of the one it replaced.
                if (skinTag != null){
                    SkinTagManager.getInstance().untrack(skinTag)
                }
                tvSort.tag = SkinTagManager.getInstance().track(tvSort)
            }
            1 -> tvSort.setBackgroundResource(R.drawable.tag_pink_bg)
            2 -> tvSort.setBackgroundResource(R.drawable.tag_light_pink_bg)
            else -> tvSort.setBackgroundResource(R.drawable.tag_gary_bg)
        }
        holder.setItem(item)
        holder.setItemClickListener(onClickListener)
    }

    private val onClickListener = View.OnClickListener { v ->
        val heatFind = v.tag as HeatFind
        val postcard = ARouter.getInstance().build("/bookstore/book_detail")
        postcard.withLong("book_id", heatFind.bookId)
        postcard.navigation(context)
    }
}
