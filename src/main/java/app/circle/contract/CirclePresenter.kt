/*
 * Each action wraps its blocks in an Observer built by request and passes it to the matching
 * circleService call. Success blocks read view, so the view has to be attached before a result
 * comes back. Some actions replace the default toast with their own failure handling on the view.
 */
package app.circle.contract

import android.content.Context
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer
import lib.core.common.error.ErrorUtils
import lib.core.common.net.ApiRequests
import lib.core.common.util.ToastUtils

/**
 * Serves the circle screens through a CircleService (by default CircleModel). Results go back
 * through the callbacks and the view; a failed action shows the error as a toast.
 */
open class CirclePresenter(context: Context) : CircleActionView {

    /**
     * The application context, or the given one when that is null; toasts use it.
     */
    val appContext: Context = context.applicationContext ?: context

    /**
     * The screen this presenter serves, set when the screen attaches it.
     */
    lateinit var view: CircleCommentView

    /**
     * Made by createService on first read, so a subclass override replaces the default
     * CircleModel.
     */
    val circleService: CircleService by lazy { createService() }

    open fun createService(): CircleService = CircleModel()

    /**
     * Adapts the two-argument callbacks of ApiRequests to one-argument blocks. The default error
     * block turns the throwable into text through ErrorUtils and toasts it.
     */
    private fun <T : BaseResponse<*>> request(
        error: (Throwable?) -> Unit = { ToastUtils.show(appContext, ErrorUtils.message(it)) },
        success: (T) -> Unit
    ): Observer<T> = ApiRequests.request(success = { _, response -> success(response) }, error = { _, e -> error(e) })

    // The screens read a reply's comment, which the server does not send.
    private fun link(comment: CircleComment, replies: List<CircleCommentReply>?) {
        // A null reply list is skipped; each reply's comment field is overwritten.
        replies?.forEach { it.comment = comment }
    }

    /** Deletes the member's comment, then reloads the comments. */
    override fun deleteComment(commentId: Int) {
        // On success only the view's loading flag is set; the response body is not read.
        circleService.deleteComment(commentId, request { view.setLoading(true) })
    }

    /** Deletes the member's reply. */
    override fun deleteReply(reply: CircleCommentReply) {
        circleService.deleteReply(reply.id, request { view.showReply(reply) })
    }

    override fun addMoreReplies(replyMore: CircleCommentReplyMore) {
        // Set before the request goes out; nothing here resets it.
        replyMore.loading = true
        // Asks for pages of ten replies. A failure hands replyMore back to showMoreReplies instead
        // of showing a toast.
        circleService.loadCommentReplies(replyMore.commentId, replyMore.page, 10,
            request({ view.showMoreReplies(replyMore) }) {
                // Each reply is linked to the comment of replyMore before the list and isEnd reach
                // the view.
                link(replyMore.comment, it.data.list)
                view.showReplyList(replyMore, it.data.list, it.data.isEnd)
            })
    }

    override fun updateLikeCount(targetId: Int, newCount: Int) {
        circleService.setLike(targetId, newCount, request { })
    }

    /** Loads a page of the comments of post targetId. */
    override fun loadComments(targetId: Int, page: Int, pageSize: Int) {
        // A failure calls showComments(false, null) instead of showing a toast; success passes
        // true and the page data.
        circleService.loadComments(targetId, page, pageSize, request({ view.showComments(false, null) }) {
            // Each comment's own replies are linked to it; a null comment list skips this.
            it.data.list?.forEach { comment -> link(comment, comment.replyList) }
            view.showComments(true, it.data)
        })
    }

    override fun updateCommentStatus(commentId: Int, status: Int) {
        circleService.setDislike(commentId, status, request { })
    }

    override fun likeContent(targetId: Int, isCurrentCommentLiked: Int, isAdd: Boolean) {
        // The flag sent is isCurrentCommentLiked == 1: 1 gives true, and 0 or any other value
        // gives false.
        circleService.likePost(targetId, isCurrentCommentLiked, isCurrentCommentLiked == 1, request { })
    }

    override fun commentReplyLike(targetId: Int, isCurrentCommentLiked: Int, isAdd: Boolean) {
        circleService.likeComment(targetId, isCurrentCommentLiked, isCurrentCommentLiked == 1, request { })
    }

    override fun recommendCommentReplyLike(targetId: Int, isCurrentCommentLiked: Int, isAdd: Boolean) {
        circleService.likeReply(targetId, isCurrentCommentLiked, isCurrentCommentLiked == 1, request { })
    }

    /** Reports post targetId for a reason. */
    override fun reportPost(targetId: Int, reason: Int, callback: () -> Unit) {
        circleService.reportPost(targetId, reason, request { callback() })
    }

    /** Comments on post targetId, then reloads the comments. */
    override fun addComment(targetId: Int, parentId: Int, content: String, callback: () -> Unit) {
        circleService.addComment(targetId, parentId, content, request {
            // callback runs before the view is set loading, and neither runs on failure.
            callback()
            view.setLoading(true)
        })
    }

    /** Deletes the member's post. */
    override fun deletePost(postId: Int, callback: () -> Unit) {
        circleService.deletePost(postId, request { callback() })
    }

    /** Replies to a comment (or to one of its replies), then reloads the comments. */
    override fun replyComment(commentId: Int, replyId: Int?, content: String, callback: () -> Unit) {
        circleService.addReply(commentId, replyId, content, request {
            callback()
            view.setLoading(true)
        })
    }

    override fun publishReply(targetId: Int, replyId: String, content: String, callback: () -> Unit) {
        // replyId is parsed as an Int, so text such as "12a" becomes null. Unlike replyComment,
        // this does not set the view loading.
        circleService.addReply(targetId, replyId.toIntOrNull(), content, request { callback() })
    }

    /**
     * Goes through publish, so an override of publish also changes this path.
     */
    override fun publishPost(pictures: String, content: String, topicIds: String, callback: (() -> Unit)?) =
        publish(pictures, content, topicIds, callback)

    open fun publish(pictures: String, content: String, topicIds: String, onSuccess: (() -> Unit)?) {
        circleService.publishPost(pictures, content, topicIds, request { onSuccess?.invoke() })
    }

    open fun reply(commentId: Int, content: String, topicIds: String, onSuccess: (() -> Unit)?) {
        circleService.publishTopicContent(commentId, content, topicIds, request { onSuccess?.invoke() })
    }

    /** The member's own posts. */
    override fun loadContentList(lastTime: Int, page: Int, itemType: Int, callback: (CircleContentListBean) -> Unit) {
        // A failure goes to view.onError with a null second argument instead of a toast.
        circleService.loadFollowedContents(lastTime, page, itemType, request({ view.onError(it, null) }) {
            callback(it.data)
        })
    }

    /** A page of the posts of a topic. */
    override fun loadFollowedCircles(lastTime: Int, page: Int, itemType: Int, circleId: Int, callback: (CircleContentListBean) -> Unit) {
        circleService.loadCircleContents(lastTime, page, itemType, circleId, request({ view.onError(it, null) }) {
            callback(it.data)
        })
    }

    override fun loadTopicList(type: String, page: Int, callback: (CircleTopicList) -> Unit) =
        loadTopics(type, page, callback)

    open fun loadTopics(sortOrder: String, page: Int, callback: ((CircleTopicList) -> Unit)?) {
        // A failure shows the view's empty state rather than a toast; a null callback drops the
        // result.
        circleService.loadTopics(sortOrder, page, request({ view.showEmptyState() }) { callback?.invoke(it.data) })
    }
}
