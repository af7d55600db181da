/*
 * Paging state for one comment's extra replies, created lazily by CircleComment; commentId and
 * replyCount read that comment's values each time they are asked for.
 */
package cn.a.comic.api.circle.bean

/**
 * The state of a comment's "more replies": the pages loaded so far (page is the next one) and
 * where its rows sit in the list.
 */
class CircleCommentReplyMore(val comment: CircleComment) {
    var loading = false
    var page = 1
    var isLoadEnd = false
    var expansioned = false
    var firstReplyPosition = -1
    /**
     * Example of replyCount: with 3 first replies and replies still null it is 3, once replies
     * holds 10 it is 10, and with both lists null it is 0.
     */
    var replies: MutableList<CircleCommentReply>? = null
    var replyListCache: MutableList<CircleCommentReply>? = null

    val commentId: Int get() = comment.id

    /**
     * The reply rows shown: the first replies until more are loaded, then the loaded ones.
     */
    val replyCount: Int get() = replies?.size ?: comment.replyList?.size ?: 0
}
