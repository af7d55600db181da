/*
 * Declares callback-style book comment and review operations: posting, editing, deleting, liking,
 * reporting, listing replies and rating. No method returns a value; each one hands its
 * BaseResponse result to the RxJava Observer it is given. Book ids are Int in some methods and
 * Long in others, so callers must convert ids to fit each signature.
 */
package app.bookstore.comment

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.BookCommentLikeResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentReplyResult
import com.lanlatra.novel.modules.bookstore.bean.BookCommentResult
import com.lanlatra.novel.modules.bookstore.bean.BookReviewBean
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.UserBean
import io.reactivex.rxjava3.core.Observer

/**
 * 书籍评论
 */
interface BookCommentApi {
    /**
     * Takes an Int book id, unlike the Long book id taken by getBookComments, rateBook and
     * deleteBookReview.
     */
    fun postComment(bookId: Int, type: Int, content: String, callback: Observer<BaseResponse<Void>>)

    /**
     * Unlike the other calls, the payload may be null.
     */
    fun deleteComment(id: Int, callback: Observer<BaseResponse<Void?>>)

    fun getCommentUser(userId: Int, callback: Observer<BaseResponse<UserBean>>)

    fun editComment(commentId: Int, bookId: Int, content: String, callback: Observer<BaseResponse<Void>>)


    /**
     * Liking needs both the comment id and the user id, and it returns a like result instead of an
     * empty payload. cancelLike takes the same pair of ids.
     */
    fun likeComment(commentId: Int, userId: Int, callback: Observer<BaseResponse<BookCommentLikeResult>>)

    /**
     * @param page 页码
     * @param pageSize 一页条
     * @param sort 排序
     */
    fun getBookComments(bookId: Long, page: Int, pageSize: Int, sort: String, withUser: Boolean, callback: Observer<BaseResponse<BookCommentResult>>)


    /**
     * 评论回复列表
     * @param page 页码
     * @param pageSize 一页条
     */
    fun getCommentReplies(commentId: Int, page: Int, pageSize: Int, callback: Observer<BaseResponse<BookCommentReplyResult>>)


    /**
     * Fetches a single comment by its id, while getBookComments fetches pages of comments for a
     * whole book.
     */
    fun getBookComment(id: Int, callback: Observer<BaseResponse<BookComment>>)

    /**
     * Both ids are nullable here, so callers may pass null, and types is a free-form String.
     */
    fun reportComment(
        commentId: Int?,
        userId: Int?,
        types: String,
        callback: Observer<BaseResponse<Void>>
    )

    /**
     * 取消点赞
     */
    fun cancelLike(commentId: Int, userId: Int, callback: Observer<BaseResponse<Void>>)

    /**
     * 给小说评分
     */
    fun rateBook(bookId: Long, types: String, score: Float, callback: Observer<BaseResponse<Void>>)

    /**
     * Takes an Int book id, while deleteBookReview takes a Long book id for the same book.
     */
    fun getBookReview(
        bookId: Int,
        page: Int,
        pageSize: Int,
        callback: Observer<BaseResponse<BookReviewBean>>
    )

    /**
     *删除书评
     */
    fun deleteBookReview(bookId: Long, commentId: Int, callback: Observer<BaseResponse<Void>>)

}
