/*
 * Shows requests for a comic, each with the poster's avatar, name and time, the request text, the
 * comic's cover, title and author, one of two status views, and a highlighted count of people also
 * looking. Rows are made selectable when their holder is created. A tap on the comic block opens
 * the book detail page only when the item carries a positive cartoonId.
 */
package app.search.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.lanlatra.novel.modules.search.bean.FindComicBean
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R
import app.common.adapter.BaseAdapter
import app.common.adapter.BaseViewHolder
import app.common.adapter.RecyclerHolder
import app.common.adapter.SelectableHolder
import app.common.util.ImageLoader
import app.common.image.RequestBuilder

class FindComicAdapter : BaseAdapter<FindComicBean.FindComicInnerBean>() {

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_find_comic_content
    }

    /**
     * This runs once per holder, so the selectable flag set here lasts across rebinding; holders
     * that are not a SelectableHolder are returned unchanged.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val holder = super.createViewHolder(parent)
        if (holder is SelectableHolder) {
            holder.isSelectable = true
        }
        return holder
    }

    override fun bindData(
        holder: RecyclerHolder,
        position: Int,
        item: FindComicBean.FindComicInnerBean
    ) {
        holder.loadImage(R.id.iv_avatar, item.avatar, DefaultAvatarLoader)
        holder.loadImage(R.id.iv_cover, item.cartoonCover) {
            ImageLoader.loadComicCover(this, context)
        }
        holder.setText(R.id.tv_nickname, item.nickName)
        holder.setText(R.id.tv_time, item.day)
        holder.setText(R.id.tv_content, item.intro)
        holder.setText(R.id.tv_video_name, item.cartoonName)
        holder.setText(R.id.tv_actor, item.author)

        // A null cartoonId counts as 0, so a null, zero or negative id shows the second status
        // view and turns off navigation.
        val findComicCompleteStatus = (item.cartoonId ?: 0L) > 0
        if (findComicCompleteStatus) {
            holder.setVisibility(R.id.tv_status1, View.VISIBLE)
            holder.setVisibility(R.id.tv_status2, View.GONE)
        } else {
            holder.setVisibility(R.id.tv_status1, View.GONE)
            holder.setVisibility(R.id.tv_status2, View.VISIBLE)
        }

        // The count is padded with one space on each side, and the colour span covers exactly
        // those padded characters: with people 12, content is " 12 " of length 4, so the span runs
        // from 0 to 4 and the fixed trailing text keeps its default colour.
        val content = " ${item.people} "
        val spanText = SpannableString("${content}人也在找这本漫画")
        spanText.setSpan(
            ForegroundColorSpan(Color.parseColor("#AB5607")),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        holder.setText(R.id.tv_many_people_want_find, spanText)

        holder.setOnClickListener(R.id.ll_cartoon_info) {
            if (findComicCompleteStatus) {
                val postcard = ARouter.getInstance().build("/bookstore/book_detail")
                // The !! relies on findComicCompleteStatus, captured at bind time, having seen a
                // non-null positive id.
                postcard.withLong("book_id", item.cartoonId!!)
                postcard.navigation(context)
            }
        }
    }

    /**
     * A single shared, stateless loader for avatars that turns off the transition and animation
     * and shows a blank head placeholder until the image loads.
     */
    private object DefaultAvatarLoader : Function1<RequestBuilder<Drawable>, RequestBuilder<*>> {
        override fun invoke(builder: RequestBuilder<Drawable>): RequestBuilder<*> {
            builder.noTransition().dontAnimate()
            return builder.placeholder(R.drawable.ic_default_head_img_blank2)
        }
    }
}
