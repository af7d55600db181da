/*
 * A comment as parsed from the server, plus a client-side paging helper for its replies. That
 * helper is built only on first read, and @delegate:Transient makes its delegate field transient.
 */
package cn.a.comic.api.circle.bean

/**
 * A comment on a post, with its first replies in replyList. likeStatus is 1 when the member likes
 * it, 2 when not.
 */
class CircleComment {
    var id: Int = 0
    var memberId: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var content: String? = null
    var createTime: Long = 0
    var likeStatus: Int = 0
    var likeCount: Int = 0
    var replyCount: Int = 0
    /**
     * Holds only the replies sent along with the comment, and replyMore.replyCount falls back to
     * its size.
     */
    var replyList: MutableList<CircleCommentReply>? = null

    /**
     * The paging state of this comment's further replies (kept on the client only).
     */
    @delegate:Transient
    val replyMore: CircleCommentReplyMore by lazy { CircleCommentReplyMore(this) }
}
