/*
 * Shows one community post passed in the launching intent, with its author, text, image grid,
 * topic, time, like state and a paged comment list, and lets the user comment, reply, like, report
 * or delete it. initView must run bindDetail first, because the lateinit mDetail it fills is read
 * by loadData, setCommentCount and the click handlers. Requests go through the CircleActionView
 * presenter, which answers through the CircleCommentView overrides here. Those overrides update
 * page and isReloading, and together the two fields decide which page the next loadData asks for.
 * Changes to the post's comment count and like state are broadcast over RxBus with the same
 * mutated bean.
 */
package cn.a.comic.community.detail

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mine.community.CircleInnerImageAdapter
import app.mine.community.GridSpanHelper
import app.community.publish.CommunityPublisher
import app.module.circle.detail.adapter.comment.CircleCommentAdapter
import app.circle.contract.CircleActionView
import app.circle.contract.CircleCommentView
import app.skin.SkinManager
import app.ui.decoration.GridItemDecoration
import app.ui.decoration.ItemDecorationHelper
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentBean
import cn.a.comic.home.dialog.CircleCommentDialog
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.widget.BaseRecyclerView
import com.lanlatra.basic.widget.CircleImageView
import com.lanlatra.basic.widget.CommonLinearLayout
import com.lanlatra.basic.widget.CommonTextView
import com.lanlatra.basic.widget.PressedImageView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.R
import app.core.common.base.BaseActivity
import app.lib.basic.dialog.MenuDialog
import core.autolayout.AutoLayoutAnnotation
import lib.basic.presenter.lazyPresenter
import base.network.NetworkMonitor
import base.util.formatTime
import app.lib.basic.util.isNightMode
import lib.core.base.util.loadImage
import lib.core.base.util.removeFirstWhere
import base.util.startLogin
import common.util.toast
import base.util.showToast
import lib.refresh.bindRefreshListener
import lib.report.createReportDialog
import com.hwangjr.rxbus.RxBus
import app.view.binding.bindView
import com.alibaba.android.arouter.launcher.ARouter

@AutoLayoutAnnotation(CommunityPublisher::class)
class CommunityContentDetailActivity :
    BaseActivity(R.layout.activity_community_content_detail),
    CircleCommentView,
    View.OnClickListener {

    /**
     * The post shown on this screen. bindDetail assigns it from the intent, and like clicks and
     * setCommentCount then change it in place, so the object posted over RxBus carries the latest
     * counts.
     */
    private lateinit var mDetail: CircleContentBean

    private val swipeRefresh by bindView<SwipeRefreshLayout>(R.id.srl)

    private val recyclerView by bindView<BaseRecyclerView>(R.id.rv_list)
    private val statusLayout by bindView<StatusLayout>(R.id.sl)
    private val avatarView by bindView<CircleImageView>(R.id.iv_avatar)
    private val nicknameView by bindView<TextView>(R.id.tv_nickname)
    private val contentView by bindView<TextView>(R.id.tv_content)
    private val timeView by bindView<TextView>(R.id.tv_time)
    private val likeCheckBox by bindView<CheckBox>(R.id.cb_like)
    /**
     * Second like box. Both click branches copy checked state and text across, so the two boxes
     * always show the same value.
     */
    private val likeCheckBox2 by bindView<CheckBox>(R.id.cb_like_2)
    private val countView by bindView<TextView>(R.id.tv_count)
    /**
     * Header text that shows "全部回复（n）". setCommentCount hides it when the count is zero.
     */
    private val allRepliesView by bindView<TextView>(R.id.tv_count_1)
    private val countSecondView by bindView<TextView>(R.id.tv_count_2)
    private val bookmarkView by bindView<TextView>(R.id.tv_bookmark)
    private val deleteView by bindView<TextView>(R.id.tv_delete)
    private val multiMenuView by bindView<PressedImageView>(R.id.iv_multi_menu)
    private val bookmarkLayout by bindView<CommonLinearLayout>(R.id.ll_bookmark)
    private val commentContentView by bindView<CommonTextView>(R.id.tv_comment_content)
    private val recommendContainer by bindView<RecyclerView>(R.id.rl_recommend_content)

    /**
     * Presenter bound to this view. Every network request goes through it, and results come back
     * through the override methods below.
     */
    private val actionView by lazyPresenter<CircleActionView>(this)

    /**
     * Defaults to 2 when the extra is absent. Only the value 1 changes anything: full-width images
     * and the first inner-image layout.
     */
    private val previewFlag by lazy {
        intent.getIntExtra("extra_reader_pre_view_flag", 2)
    }

    /**
     * Set by pull-to-refresh. It makes loadData ask for page 1 and makes showComments replace the
     * list instead of appending. It is cleared only by a successful response.
     */
    private var isReloading = false

    /**
     * Next comment page to request. It starts at 1 and is incremented after each successful page
     * that is not the last.
     */
    private var page: Int = 1


    /**
     * 评论列表
     */
    private val commentAdapter = CircleCommentAdapter({reply,comment->
            if(reply!=null){
                // The like callback receives either a reply or a comment. A non-null reply wins
                // over the comment, and nothing is sent when both are null.
                actionView.recommendCommentReplyLike(reply.id,reply.likeStatus)
            }else if(comment!=null){
                actionView.commentReplyLike(comment.id,comment.likeStatus)
            }

        }, this)

    /**
     * Fills the header from the intent extras. The cast has no null fallback, so the post extra
     * must be present. The topic extra is optional: a null or empty topic hides the topic row.
     */
    @SuppressLint("SetTextI18n")
    private fun bindDetail() {
        mDetail = intent.getParcelableExtra<Parcelable>("extra_circle_content_to_detail") as CircleContentBean
        val topic = intent.getStringExtra("extra_circle_content_topic_name")
        mDetail.also {
            // The author sees the delete button. Other users see the report menu instead.
            if (isOwner()) {
                multiMenuView.visibility = View.GONE
                deleteView.visibility = View.VISIBLE
            } else {
                multiMenuView.visibility = View.VISIBLE
                deleteView.visibility = View.GONE
            }
            val user = it.member
            avatarView.loadImage(user.avatar) { centerCrop().circleCrop().placeholder(R.drawable.ic_default_head_img_blank2) }
            nicknameView.text = user.nickname
            commentContentView.text = "回复${user.nickname}"

            contentView.text = it.content
            notifyFlowAdapter(recommendContainer, it)

            if (topic.isNullOrEmpty()) {
                bookmarkLayout.visibility = View.GONE
            } else {
                bookmarkLayout.visibility = View.VISIBLE
                bookmarkView.text = topic
            }

            // time is treated as seconds and scaled to milliseconds for formatTime, e.g. 90
            // becomes 90000.
            timeView.text = formatTime(it.time * 1000)

            // Besides updating the counters, this writes mDetail.commentCount and posts a refresh
            // event, so opening the screen already broadcasts once.
            setCommentCount(it.commentCount)
            // A zero count shows the label "点赞" instead of "0". A likeStatus of 1 means liked, and
            // any other value shows as unliked.
            likeCheckBox.text = if (it.likeCount == 0) "点赞" else it.likeCount.toString()
            likeCheckBox.isChecked = it.likeStatus == 1

            likeCheckBox2.text = if (it.likeCount == 0) "点赞" else it.likeCount.toString()
            likeCheckBox2.isChecked = it.likeStatus == 1
        }
    }

    //绑定点击监听
    private fun bindClickListeners() {
        countSecondView.setOnClickListener(this)
        countView.setOnClickListener(this)
        setClickListener(R.id.iv_multi_menu, this)
        setClickListener(R.id.ll_cartoon_info, this)
        setClickListener(R.id.tv_comment_content, this)
        likeCheckBox.setOnClickListener(this)
        likeCheckBox2.setOnClickListener(this)
        avatarView.setOnClickListener(this)
        deleteView.setOnClickListener(this)
    }

    /**
     * 是否是自己发帖
     */
    private fun isOwner(): Boolean {
        // Compares the author's id with the current user's id. The result is false when nobody is
        // logged in.
        val id = mDetail.member.id
        val user = User.getCurrent()
        return user != null && id == user.id
    }

    /**
     * Full reload: resets the load-more footer, clears the list, rewinds page to 1 and shows the
     * loading state before requesting.
     */
    private fun refreshComments() {
        commentAdapter.loadMoreView.reset()
        commentAdapter.markChanged(true)
        commentAdapter.clearItems()
        page = 1
        statusLayout.showLoading()
        loadData()
    }

    //删除弹窗
    private fun showDeleteDialog() {
        // The dialog theme follows the night mode of the current skin.
        val themeId = if (isNightMode(SkinManager.getInstance().currentSkin)) R.style.AppTheme_Dialog_Night else R.style.AppTheme_Dialog
        val dialog = MenuDialog(context, themeId)
        val item = MenuDialog.Item()
        item.setText("删除")
        item.setOnClickListener {
            // Runs only when the delete succeeds. The deleted bean is broadcast before the dialog
            // closes and the activity finishes.
            actionView.deletePost(mDetail.id) {

                RxBus.get().post("delete_circle_page_list", mDetail)
                dialog.dismiss()
                finish()
            }
        }
        dialog.addItem(item)
        dialog.show()
    }

    override fun loadData() {
        // A reload asks for page 1 without touching page. showComments resets page when that
        // response arrives. Each request asks for 30 comments.
        val requestPage = if (isReloading) 1 else this.page
        actionView.loadComments(mDetail.id,requestPage,30)
    }

    //选择举报理由
    private fun showMoreMenu() {
        val dialog = createReportDialog(context)
        // The chosen item's value is sent as the report reason. The dialog closes right away, and
        // the toast appears only in the success callback.
        dialog.setOnItemClickListener { _, item ->
            actionView.reportPost(mDetail.id, item.value) {
                context.toast("举报成功")
            }
            dialog.dismiss()
        }
        dialog.show()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun showMoreReplies(replyMore: CircleCommentReplyMore) {
        // Only clears the loading flag on the reply group and redraws the whole list.
        replyMore.loading = false
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * Handles one page of comments. Example: on a successful page 1 that is not the last, items
     * are appended, page becomes 2 and the footer completes. On a successful reload, items are
     * replaced and page is set to 1, then to 2 when more remain. On failure, an empty list shows
     * the error state and a non-empty list shows a failed footer. isReloading stays set after a
     * failure, so the next request still asks for page 1.
     */
    override fun showComments(success: Boolean,bean: BaseListBean<CircleComment>?) {
        if (success&&bean!=null) {
            statusLayout.showContent()
            val items = bean.list
            // The response total drives the counters and triggers another RxBus broadcast.
            setCommentCount(bean.total)
            if (isReloading) {
                page = 1
                commentAdapter.replaceItems(items)
                isReloading = false
            } else {
                commentAdapter.appendItems(items)
            }

            // An empty list shows the empty state even when the server also marks the end.
            if (!commentAdapter.hasItems()) {
                statusLayout.showEmpty()
            } else if (bean.isEnd) {
                commentAdapter.loadMoreView.noMore()
            } else {
                page++
                commentAdapter.loadMoreView.complete()
            }
        } else {
            if (!commentAdapter.hasItems()) {
                statusLayout.showError()
            } else {
                commentAdapter.loadMoreView.fail()
            }
        }
        // The refresh spinner stops on every outcome.
        swipeRefresh.isRefreshing = false
    }

    /**
     * bindDetail must come before the adapter and the listeners, since they use mDetail.
     */
    override fun initView() {
        setBackButton(R.id.ib_back)
        initStatusBar()
        bindDetail()
        recyclerView.adapter = commentAdapter

        bindClickListeners()
        // Pull-to-refresh keeps the current items on screen until the response replaces them.
        bindRefreshListener(swipeRefresh) {
            isReloading = true
            loadData()
        }
        // Retry asks for the same page the last loadData used.
        statusLayout.setRetryOnClickListener {
            loadData()
        }



        commentAdapter.setOnMoreRepliesClick { replies ->
            //点击查看更多回复
            actionView.addMoreReplies(replies)
        }

        // 回复列表点赞结果显示
        commentAdapter.setOnReplyLikeChange { id, type, _, isLike ->
            if(isLike){
                // isLike true forwards to updateLikeCount. Otherwise the id and type go to
                // updateCommentStatus.
                actionView.updateLikeCount(id,type)
            }else{
                actionView.updateCommentStatus(id,type)
            }
        }


        commentAdapter.setOnReplyClick { comment, reply ->
            if (reply == null) {
                // Tapping a comment or reply here deletes it: a null reply deletes the comment,
                // otherwise the reply is deleted. A deleted reply comes back through showReply.
                actionView.deleteComment(comment.id)
            } else {
                actionView.deleteReply(reply)
            }
        }
        // Load-more requests the current value of page, which showComments advanced after the
        // previous page.
        commentAdapter.setOnLoadMoreListener {
            loadData()
        }

        // Replying needs a login. The hint names the tapped reply's author when there is one,
        // otherwise the comment's author. The dialog's own id argument is ignored in favor of
        // comment.id and reply?.id.
        commentAdapter.setOnCommentClick { comment, reply ->
            if (User.isLogin()) {
                val replyName = if (reply != null) {
                    reply.nickname
                } else {
                    comment.nickname
                }
                val dialog = CircleCommentDialog(this, isReply = true)
                dialog.setHintText("想对$replyName" + "说点什么呢")
                dialog.setOnSendListener{cid,content->
                    actionView.replyComment(comment.id,reply?.id,content){
                        // On success the loading indicator is dismissed, a toast is shown and the
                        // dialog closes.
                        dismissLoading()
                        dialog.context.showToast(R.string.publish_comment_success)
                        dialog.dismiss()
                    }
                }
                dialog.show()
            } else {
                startLogin()
            }
        }
    }


    /**
     * Appends a page of replies to a comment's reply group, creating the list the first time, then
     * updates paging and notifies the adapter. Example: position 10, replyCount 3 before and 8
     * after. If the list was empty before, rows 10 to 12 are marked changed. Then row 13 is marked
     * changed and 5 rows are inserted at 13.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showReplyList(
        replyMore: CircleCommentReplyMore,
        list: List<CircleCommentReply>,
        isEnd: Boolean
    ) {
        val preReplySize = replyMore.replyCount
        // Records whether no replies were loaded before this page. This decides whether the
        // earlier rows are refreshed too.
        val first = replyMore.replies.isNullOrEmpty()
        val replies = replyMore.replies ?: ArrayList<CircleCommentReply>().also {
            replyMore.replies = it
        }

        replies.addAll(list)
        // The last page resets the group's page to 1 and marks it fully loaded. Otherwise the
        // group's page moves forward by one.
        if (isEnd) {
            replyMore.page = 1
            replyMore.isLoadEnd = true
        } else {
            replyMore.page += 1
        }
        replyMore.loading = false
        replyMore.expansioned = true

        commentAdapter.markChanged(true)

        val position = replyMore.firstReplyPosition
        val replySize = replyMore.replyCount
        // A range notify is used only when the first reply row is known and the count grew. In
        // every other case the whole list is redrawn.
        if (position != -1 && replySize > preReplySize) {
            commentAdapter.postNotify {
                if (first) {
                    commentAdapter.notifyItemRangeChanged(position, preReplySize)
                }
                commentAdapter.notifyItemChanged(position + preReplySize)
                commentAdapter.notifyItemRangeInserted(
                    position + preReplySize,
                    replySize - preReplySize
                )
            }
        } else {
            commentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only true triggers a full reload. False is ignored here.
     */
    override fun setLoading(show: Boolean) {
        if(show){
            refreshComments()
        }
    }


    /**
     * Builds the post's image grid. The adapter, layout manager and decoration are created only on
     * the first call. The span lookup and data are set again on every call.
     */
    private fun notifyFlowAdapter(
        view: RecyclerView,
        bean: CircleContentBean
    ) {
        // maxCount is the grid's column total and itemSpan the columns each image takes. In
        // preview mode 1 every image takes the full width.
        val maxCount = GridSpanHelper.getSpanCount()
        val itemSpan: Int
        if (previewFlag != 1) {
            // The column width comes from the image count, with null images counted as 0.
            itemSpan = GridSpanHelper.getItemSpanCount(bean.images?.size ?: 0)
        } else {
            itemSpan = maxCount
        }


        // An existing adapter is reused, so the item layout is chosen only when the adapter is
        // first created.
        val adapter = view.adapter as CircleInnerImageAdapter? ?: CircleInnerImageAdapter(
            null,
            if (previewFlag == 1) {
                R.layout.item_community_content_inner_image
            } else {
                R.layout.item_community_content_inner_image2
            }
        )

        // The layout manager and decoration are attached only once, so repeated calls do not stack
        // decorations.
        if (view.adapter == null) {
            view.adapter = adapter
            val layoutManager = GridLayoutManager(view.context, maxCount)
            view.layoutManager = layoutManager
            ItemDecorationHelper.setItemDecoration(view, GridItemDecoration.create(layoutManager, 2))
        }

        (view.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Every image occupies the same number of columns.
                override fun getSpanSize(position: Int): Int {
                    return itemSpan
                }
            }
        // Null images become an empty list.
        adapter.setNewData(bean.images ?: ArrayList())
        // Integer division, so itemSpan must be non-zero. With maxCount 6 and itemSpan 2, each
        // image takes 2 of 6 columns and 3 fit per row.
        adapter.setSpanCount(maxCount / itemSpan)

    }

    /**
     * A zero count shows the label "评论" and hides the header. Any other count shows the number on
     * both count views and "全部回复（n）" in the header. The count is then written into mDetail.
     */
    @SuppressLint("SetTextI18n")
    private fun setCommentCount(count: Int) {
        if (count == 0) {
            countView.text = "评论"
            allRepliesView.visibility = View.GONE
            countSecondView.text = "评论"
        } else {
            allRepliesView.visibility = View.VISIBLE
            allRepliesView.text = "全部回复（${count}" + "）"
            countView.text = count.toString()
            countSecondView.text = count.toString()
        }
        mDetail.commentCount = count

        // Broadcast on every call, including the initial bind and each loaded comment page.
        RxBus.get().post("refresh_circle_page_list_status", mDetail)
    }
    /**
     * 删除回复后更新评论及回复列表
     */
    override fun showReply(replyBean: CircleCommentReply) {
        // 更新评论信息
        replyBean.comment.replyCount = replyBean.comment.replyCount - 1
        // Removes a deleted reply from the lists that hold it, after the reply count on its
        // comment has already been decremented. When the group has no expanded replies and no
        // cache, the reply is removed from replyList by equality and the method returns early.
        if (replyBean.comment.replyMore.replies.isNullOrEmpty()) {

            if (replyBean.comment.replyMore.replyListCache.isNullOrEmpty()) {
                replyBean.comment.replyList?.remove(replyBean)
                replyBean.comment.replyMore.replyListCache?.also {
                    removeFirstWhere(it) { it.id == replyBean.id }
                }
                replyBean.comment.replyMore.replies?.also {
                    removeFirstWhere(it) { it.id == replyBean.id }
                }

                commentAdapter.markChanged(true)
                commentAdapter.notifyDataSetChanged()
                return
            }
        }

        // Otherwise replyList is matched by id, and the cache and expanded list remove by
        // equality. The list is then fully redrawn.
        replyBean.comment.replyList?.also {
            removeFirstWhere(it) { it.id == replyBean.id }
        }

        replyBean.comment.replyMore.replyListCache?.remove(
            replyBean
        )
        replyBean.comment.replyMore.replies?.remove(
            replyBean
        )

        commentAdapter.markChanged(true)
        commentAdapter.notifyDataSetChanged()
    }


    /**
     * Click dispatch. Delete, report, commenting and liking send logged-out users to login
     * instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_delete -> {
                if (User.isLogin()) {
                    showDeleteDialog()
                } else {
                    startLogin()
                }

            }
            R.id.iv_multi_menu -> {
                if (User.isLogin()) {
                    showMoreMenu()
                } else {
                    startLogin()
                }
            }
            R.id.ll_cartoon_info -> {
                val router = ARouter.getInstance()
                val cartoon = mDetail.cartoon
                // Opens the book detail route with the linked cartoon's id.
                router.build("/bookstore/book_detail").withLong("book_id", cartoon.id).navigation(context)
            }
            // The comment box and both count views open a top-level comment dialog addressed to
            // the author. A null parent id is sent as 0.
            R.id.tv_comment_content,
            R.id.tv_count_2,
            R.id.tv_count -> {
                if (User.isLogin()) {
                    val sender = mDetail.member
                    val replyName = sender.nickname
                    val dialog = CircleCommentDialog(this)
                    dialog.setHintText("想对$replyName" + "说点什么呢")
                    dialog.setOnSendListener { parentId, content ->
                        actionView.addComment(mDetail.id,parentId ?: 0,content){
                            dismissLoading()
                            dialog.context.showToast(R.string.publish_comment_success)
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                } else {
                    startLogin()
                }
            }

            // The click has already toggled the box, so its checked state is the wanted state. The
            // count changes optimistically before the request: 5 becomes 6 when liking, and
            // coerceAtLeast keeps 0 from going to -1. Offline, the box returns to the stored
            // status and a toast is shown. When logged out, the box is unchecked.
            R.id.cb_like -> {
                if (User.isLogin()) {
                    mDetail.also { c ->
                        val network = NetworkMonitor.get().currentNetwork
                        if (network.isAvailable) {
                            c.likeStatus = if (likeCheckBox.isChecked) 1 else 2
                            likeCheckBox.isChecked = c.likeStatus == 1
                            if (likeCheckBox.isChecked) {
                                c.likeCount = c.likeCount + 1
                            } else {
                                c.likeCount = 0.coerceAtLeast(c.likeCount - 1)
                            }
                            likeCheckBox.text =
                                if (c.likeCount == 0) "点赞" else c.likeCount.toString()
                            actionView.likeContent(c.id, c.likeStatus)
                        } else {
                            likeCheckBox.isChecked = c.likeStatus == 1
                            context.showToast(R.string.request_network_default_error_msg)
                        }
                    }
                } else {
                    likeCheckBox.isChecked = false
                    startLogin()
                }

                // The second box mirrors the first on every branch, and the bean is broadcast even
                // when nothing changed.
                likeCheckBox2.isChecked = likeCheckBox.isChecked
                likeCheckBox2.text = likeCheckBox.text
                RxBus.get().post("refresh_circle_page_list_status", mDetail)
            }
            // Same flow as the first like box, with the roles of the two boxes swapped.
            R.id.cb_like_2 -> {
                if (User.isLogin()) {
                    mDetail.also { c ->
                        val network = NetworkMonitor.get().currentNetwork
                        if (network.isAvailable) {
                            c.likeStatus = if (likeCheckBox2.isChecked) 1 else 2
                            likeCheckBox2.isChecked = c.likeStatus == 1
                            if (likeCheckBox2.isChecked) {
                                c.likeCount = c.likeCount + 1
                            } else {
                                c.likeCount = 0.coerceAtLeast(c.likeCount - 1)
                            }
                            likeCheckBox2.text =
                                if (c.likeCount == 0) "点赞" else c.likeCount.toString()
                            actionView.likeContent(c.id, c.likeStatus)
                        } else {
                            likeCheckBox2.isChecked = c.likeStatus == 1
                            context.showToast(R.string.request_network_default_error_msg)
                        }
                    }
                } else {
                    likeCheckBox2.isChecked = false
                    startLogin()
                }

                likeCheckBox.isChecked = likeCheckBox2.isChecked
                likeCheckBox.text = likeCheckBox2.text
                RxBus.get().post("refresh_circle_page_list_status", mDetail)
            }
        }
    }


}
