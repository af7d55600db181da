/*
 * Flattens comments into mixed rows: markChanged rebuilds the base adapter's data from comments,
 * and each row gets its layout and binding by runtime type. data is derived and must be rebuilt
 * before any notify, which replaceItems and appendItems do themselves. A like tap edits the bound
 * object in place, then rebinds only its row.
 */
package app.module.circle.detail.adapter.comment

import android.content.Context
import android.view.View
import android.widget.CheckBox
import app.common.adapter.RecyclerHolder
import base.adapter.BaseRecyclerAdapter
import base.util.formatTime
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R

/**
 * The comments of a post as rows: each comment, its replies (the first ones until more are loaded,
 * then the loaded ones) and, when it has more replies than the first ones, a "more replies" row.
 * A like tap updates the item, then onLike sends it: a reply as the first argument, a comment as
 * the second. The host is not touched here (the adapter is made with its screen).
 */
class CircleCommentAdapter(
    private val onLike: (CircleCommentReply?, CircleComment?) -> Unit,
    host: Context
) : BaseRecyclerAdapter<Any>() {

    /**
     * The comments in display order; rows are only ever rebuilt from this list.
     */
    private val comments = mutableListOf<CircleComment>()
    private var onMoreReplies: ((CircleCommentReplyMore) -> Unit)? = null
    private var onReplyLikeChange: ((Int, Int, Any?, Boolean) -> Unit)? = null
    private var onReplyClick: ((CircleComment, CircleCommentReply?) -> Unit)? = null
    private var onCommentClick: ((CircleComment, CircleCommentReply?) -> Unit)? = null

    fun setOnMoreRepliesClick(listener: (CircleCommentReplyMore) -> Unit) {
        onMoreReplies = listener
    }

    fun setOnReplyLikeChange(listener: (Int, Int, Any?, Boolean) -> Unit) {
        onReplyLikeChange = listener
    }

    /** A tap on the delete action of an own comment (reply null) or reply. */
    fun setOnReplyClick(listener: (CircleComment, CircleCommentReply?) -> Unit) {
        onReplyClick = listener
    }

    /** A tap on a comment (reply null) or a reply, to answer it. */
    fun setOnCommentClick(listener: (CircleComment, CircleCommentReply?) -> Unit) {
        onCommentClick = listener
    }

    fun hasItems(): Boolean = comments.isNotEmpty()

    fun clearItems() = replaceItems(null)

    fun replaceItems(list: List<CircleComment>?) {
        comments.clear()
        appendItems(list)
    }

    fun appendItems(list: List<CircleComment>?) {
        // A null list appends nothing but still rebuilds and refreshes every row.
        list?.let { comments += it }
        // Rows are rebuilt from all comments, so positions bound earlier may shift.
        markChanged(true)
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the rows after the comments or their replies changed; notify the list after it.
     */
    fun markChanged(changed: Boolean) {
        // false is a no-op, so a caller can pass its changed flag straight through.
        if (!changed) return
        data.clear()
        for (comment in comments) {
            data += comment
            // Index of the first reply row: after a comment with two replies and a more row (rows
            // 0 to 3), the next comment is row 4 and this value is 5.
            comment.replyMore.firstReplyPosition = data.size
            // Replies loaded into replyMore replace the first ones once present; with neither, no
            // reply rows are added.
            data.addAll(comment.replyMore.replies ?: comment.replyList.orEmpty())
            // Compares with the first replies only, so the more row stays after further replies
            // load.
            if (comment.replyCount > comment.replyList.orEmpty().size) data += comment.replyMore
        }
    }

    /** Runs the notify calls now, or after the list's layout pass while one is running. */
    fun postNotify(notify: () -> Unit) {
        val list = requireRecyclerView()
        // RecyclerView throws if notified during a layout pass, so the calls are posted to run
        // after it.
        if (list.isComputingLayout) list.post(notify) else notify()
    }

    override fun getLayoutId(position: Int): Int = when (data[position]) {
        is CircleComment -> R.layout.item_circle_comment
        is CircleCommentReply -> R.layout.item_circle_comment_reply
        else -> R.layout.item_circle_comment_more
    }

    override fun bindItem(holder: RecyclerHolder, position: Int, item: Any) {
        when (item) {
            is CircleComment -> {
                holder.loadImage(R.id.iv_avatar, item.avatar) { circleCrop().placeholder(R.drawable.ic_default_head_img_blank2) }
                // createTime is multiplied by 1000, so it is read as seconds and passed on as
                // milliseconds.
                holder.setText(R.id.tv_time, formatTime(item.createTime * 1000))
                // A comment passes null as the reply, which is how listeners tell the two apart.
                bindText(holder, item, null, item.nickname, item.content, item.memberId)
                bindLike(holder, position, item.likeStatus, item.likeCount) { status, count ->
                    item.likeStatus = status
                    item.likeCount = count
                    onLike(null, item)
                }
            }
            is CircleCommentReply -> {
                bindText(holder, item.comment, item, item.nickname, item.content, item.memberId)
                bindLike(holder, position, item.likeStatus, item.likeCount) { status, count ->
                    item.likeStatus = status
                    item.likeCount = count
                    onLike(item, null)
                }
            }
            is CircleCommentReplyMore -> {
                // The end text wins over the loading text, which wins over the prompt to load
                // more.
                holder.setText(R.id.tv_more, if (item.isLoadEnd) "没有更多回复了" else if (item.loading) "加载中…" else "查看更多回复")
                holder.setItemClickListener {
                    // Taps while loading or after the end do nothing; otherwise the listener runs
                    // and the row rebinds.
                    if (!item.loading && !item.isLoadEnd) {
                        onMoreReplies?.invoke(item)
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    private fun bindText(holder: RecyclerHolder, comment: CircleComment, reply: CircleCommentReply?,
                         nickname: String?, content: String?, memberId: Int) {
        holder.setText(R.id.tv_nickname, nickname)
        holder.setText(R.id.tv_content, content)
        // The delete action shows only when memberId equals the current User instance's id.
        holder.setVisibility(R.id.tv_delete, if (memberId == User.getInstance().id) View.VISIBLE else View.GONE)
        holder.setOnClickListener(R.id.tv_delete) { onReplyClick?.invoke(comment, reply) }
        holder.setItemClickListener { onCommentClick?.invoke(comment, reply) }
    }

    /** The box shows the state and count; a tap hands on the new state (1 liked, 2 not) and count. */
    private fun bindLike(holder: RecyclerHolder, position: Int, status: Int, count: Int, toggle: (Int, Int) -> Unit) {
        val box = holder.findView<CheckBox>(R.id.cb_like)
        box.isChecked = status == 1
        // A count of 0 shows a fixed label instead of the number.
        box.text = if (count == 0) "点赞" else count.toString()
        box.setOnClickListener {
            // The box has already toggled itself by now, so isChecked is the new state: liking at
            // 4 gives (1, 5), unliking at 0 gives (2, 0).
            toggle(if (box.isChecked) 1 else 2, if (box.isChecked) count + 1 else maxOf(0, count - 1))
            notifyItemChanged(position)
        }
    }
}
