/*
 * Binds CircleContentBean posts into feed rows: avatar, nickname, text, a nested image grid, time,
 * review status, comment count and a like checkbox. Tapping the text, the comment count, the user
 * info or the grid goes through openDetail, which requires login. A like tap first updates the
 * bean in place and then reports it through likeListener. Subclasses change the layout, the
 * preview flag, the inner adapter and the grid setup through the open methods.
 */
package app.mine.community

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.ui.decoration.GridItemDecoration
import app.ui.decoration.ItemDecorationHelper
import app.ui.touch.RecyclerClickHelper
import base.adapter.BaseRecyclerAdapter
import app.common.adapter.RecyclerHolder
import base.image.GlideRequest
import base.network.NetworkMonitor
import base.util.formatTime
import base.util.showToast
import base.util.startLogin
import cn.a.comic.api.circle.bean.CircleContentBean
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R
import java.util.ArrayList

open class CircleContentAdapter(fragment: Fragment) : BaseRecyclerAdapter<CircleContentBean>() {
    /**
     * Sent to the detail page as its topic name extra. It is empty unless the owner sets it.
     */
    var topicName: String = ""
    /**
     * Called only after a logged-in user toggles the like with a network available, and only after
     * the bean's status and count are already updated.
     */
    var likeListener: ((CircleContentBean) -> Unit)? = null
    var moreListener:((CircleContentBean) -> Unit)?=null
    /**
     * Reachable only on the user's own posts, since tv_delete is hidden for everyone else.
     */
    var deleteListener: ((CircleContentBean) -> Unit)? = null

    companion object {
        /**
         * A single stateless loader reused for every row's avatar. It applies the crops and the
         * blank-head placeholder.
         */
        private object DefaultAvatarLoader:(GlideRequest<Drawable>) -> GlideRequest<Drawable> {
            override operator fun invoke(request: GlideRequest<Drawable>): GlideRequest<Drawable> {
                request.centerCrop().circleCrop()
                return request.placeholder(R.drawable.ic_default_head_img_blank2)
            }
        }
    }
    override fun bindItem(holder: RecyclerHolder, position: Int, item: CircleContentBean) {
        holder.loadImage(R.id.iv_avatar,item.getMember().getAvatar(), DefaultAvatarLoader)
        holder.setText(R.id.tv_nickname,item.getMember().getNickname())
        holder.setText(R.id.tv_content,item.getContent())
        val rvInnerRecommend = holder.findView<RecyclerView>(R.id.rl_recommend_content)
        bindImageGrid(rvInnerRecommend,item)
        // The stored time is multiplied by 1000 before formatting. For example, 1700000000 becomes
        // 1700000000000.
        holder.setText(R.id.tv_time,formatTime(item.getCreateTime()*1000))
        // Only status 2 shows the review label. Any other status clears the text, which matters
        // because row views are recycled.
        holder.setText(R.id.tv_review_status,if (item.getStatus()==2) "审核中" else "")
        holder.setText(R.id.tv_count,if (item.getCommentCount() == 0) "评论" else item.getCommentCount().toString())
        // The tag lets the single shared checkBoxListener find which row's bean was tapped. It is
        // reset on every bind, so recycled views stay correct.
        holder.setTag(R.id.cb_like,item)
        val likeBox = holder.findView<CheckBox>(R.id.cb_like)
        likeBox.isChecked = (item.getLikeStatus() == 1)
        likeBox.text = if (item.getLikeCount() == 0) "点赞" else item.getLikeCount().toString()
        likeBox.setOnClickListener(checkBoxListener)
        holder.setOnClickListener(R.id.tv_content){openDetail(item)}
        holder.setOnClickListener(R.id.tv_count){openDetail(item)}
        holder.setOnClickListener(R.id.ll_user_info){openDetail(item)}
        // A value of -1 stands for no user, so a logged-out viewer matches no post unless a member
        // id is -1.
        val userId = User.getCurrentUser()?.getId() ?: -1
        //只有是自己的发布，才显示删除选项
        holder.setVisibility(R.id.tv_delete,if (userId ==item.getMember().getId()) View.VISIBLE else View.GONE)
        holder.setOnClickListener(R.id.tv_delete){deleteListener?.invoke(item)}
        // The more button and the delete button are mutually exclusive: own posts get delete, and
        // other posts get more.
        holder.setVisibility(R.id.ib_circle_muti,if (userId ==item.getMember().getId()) View.GONE else View.VISIBLE)
        holder.setOnClickListener(R.id.ib_circle_muti){
            val context = getContext()
            if (User.isLogin()) {
                moreListener?.invoke(item)
            }else{
                context.startLogin()
            }
        }
    }

    /**
     * CheckBox flips its own checked state before this runs, so isChecked is already the new
     * state. Example: an unliked post with 5 likes becomes status 1 with a count of 6. Unliking at
     * 0 stays at 0. When offline, the box is restored from the bean. When logged out, the box is
     * forced unchecked.
     */
    private val checkBoxListener = View.OnClickListener { v ->
        val checkBox = v as CheckBox
        if (User.isLogin()) {
            val data = checkBox.tag as CircleContentBean
            val currentNetwork = NetworkMonitor.get().getCurrentNetwork()
            if (currentNetwork.isAvailable()) {
                data.setLikeStatus(
                        if (checkBox.isChecked) {
                            1
                        } else {
                            2
                        }
                )
                checkBox.isChecked = (data.getLikeStatus() == 1)
                if (checkBox.isChecked) {
                    data.setLikeCount(data.getLikeCount() + 1)
                } else {
                    data.setLikeCount((data.getLikeCount() - 1).coerceAtLeast(0))
                }
                checkBox.text = if (data.getLikeCount() == 0) "点赞" else data.getLikeCount().toString()
                likeListener?.invoke(data)
            } else {
                checkBox.isChecked = (data.getLikeStatus() == 1)
                getContext().showToast(R.string.request_network_default_error_msg)
            }
        } else {
            checkBox.isChecked = false
            getContext().startLogin()
        }
    }


    override fun getLayoutId(position: Int): Int = R.layout.item_community_content

    /**
     * 获取图片预览的图片类型
     */
    open fun getPreviewFlag() = 2

    /**
     * The inner adapter, grid manager and decoration are created only the first time a recycled
     * RecyclerView is seen. After that, each bind updates the span lookup, the data and the span
     * count. Example: 3 images give 4 of 12 columns each, so setSpanCount receives 3.
     */
    open fun bindImageGrid(recyclerView: RecyclerView, item: CircleContentBean) {
        val itemSpanCount = getSpanCountFor(item.getImages()?.size ?: 0)
        val spanCount = getSpanCount()
        // A nullable cast, so an adapter of another type would throw here.
        var innerAdapter = recyclerView.adapter as CircleInnerImageAdapter?
        if (innerAdapter == null) {
            innerAdapter = createInnerAdapter()
            recyclerView.adapter = innerAdapter
            val layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            recyclerView.layoutManager = layoutManager
            ItemDecorationHelper.setItemDecoration(recyclerView, GridItemDecoration.create(layoutManager, 2))
        }

        //必须放在adapter设置之后
        if (recyclerView.adapter is CircleInnerImageAdapter) {
            (recyclerView.adapter as CircleInnerImageAdapter).setOnOpenDetail { openDetail(item) }
        }
        with(recyclerView.layoutManager as GridLayoutManager) {
            // A new lookup is set on every bind because image counts differ between the items that
            // share a recycled view.
            spanSizeLookup = ContentSpanSizeLookup(itemSpanCount)
        }
        // Null images become an empty list.
        innerAdapter?.setNewData(item.getImages() ?: ArrayList())
        innerAdapter?.setSpanCount(spanCount / itemSpanCount)

        RecyclerClickHelper.setItemClickListener(recyclerView) {
            openDetail(item)
        }

    }

    open fun createInnerAdapter(onOpenDetail: (() -> Unit)? = null): CircleInnerImageAdapter {
        return CircleInnerImageAdapter(onOpenDetail)
    }

    open fun getSpanCountFor(imageCount: Int): Int = GridSpanHelper.getItemSpanCount(imageCount)

    open fun getSpanCount() = GridSpanHelper.getSpanCount()

    /**
     * Login is required. The bean, topicName and getPreviewFlag() are passed to the detail route,
     * and the preview flag is 2 here and 1 in the share subclass.
     */
    fun openDetail(item: CircleContentBean) {
        val context = getContext()
        if (User.isLogin()) {
            val postcard = ARouter.getInstance().build("/index/community_content_detail")
            postcard.withParcelable("extra_circle_content_to_detail", item)
            postcard.withString("extra_circle_content_topic_name", topicName)
            postcard.withInt("extra_reader_pre_view_flag", getPreviewFlag())
            postcard.navigation(getContext())
        } else {
            context.startLogin()
        }
    }

    /**
     * Gives every cell the same width, so all images in one post are the same size.
     */
    class ContentSpanSizeLookup(
            private val itemSpan: Int)
        : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = itemSpan
    }
}
