/*
 * A reply row parsed from the server. Reading comment before it is set throws
 * UninitializedPropertyAccessException, and @Transient makes that JVM field transient.
 */
package cn.a.comic.api.circle.bean

/**
 * A reply to a comment; replyId names the reply it answers (0: the comment itself).
 */
class CircleCommentReply {
    var id: Int = 0
    var memberId: Int = 0
    var replyId: Int = 0
    var nickname: String? = null
    var content: String? = null
    var likeStatus: Int = 0
    var likeCount: Int = 0

    /**
     * The comment this reply belongs to, set on the client when the reply is loaded.
     */
    @Transient
    lateinit var comment: CircleComment
}
