/*
 * Declares the actions a circle screen can ask for. These include deleting, liking, reporting,
 * commenting, replying, publishing and uploading images, and loading contents, followed circles
 * and topics. Asynchronous results come back through a callback argument: either a no-argument
 * lambda, or a lambda that receives a CircleContentListBean, a CircleTopicList or a list of
 * strings. uploadImages and publishPost have empty default bodies, so an implementer may leave
 * them out, but every other member must be implemented.
 */
package app.circle.contract

import app.ui.callback.ResultCallback
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import java.io.File

interface CircleActionView {
    fun deleteComment(commentId: Int)
    fun deleteReply(reply: CircleCommentReply)
    fun addMoreReplies(replyMore: CircleCommentReplyMore)
    fun updateLikeCount(targetId: Int, newCount: Int)
    fun loadComments(targetId: Int, page: Int, pageSize: Int)
    fun updateCommentStatus(commentId: Int, status: Int)
    //更新点赞状态
    fun likeContent(targetId: Int,isCurrentCommentLiked: Int,isAdd:Boolean=false)
    //更新评论点赞状态
    fun commentReplyLike(targetId: Int,isCurrentCommentLiked: Int,isAdd:Boolean=false)
    //更新评论回复点赞状态
    fun recommendCommentReplyLike(targetId: Int,isCurrentCommentLiked: Int,isAdd:Boolean=false)
    fun reportPost(targetId: Int, reason: Int, callback:()->Unit)
    fun addComment(targetId: Int, parentId: Int, content: String, callback: () -> Unit)
    fun deletePost(postId: Int, callback: () -> Unit)
    /**
     * replyId may be null here, while publishReply takes its reply id as a non-null String.
     */
    fun replyComment(commentId: Int, replyId: Int?, content: String, callback: () -> Unit)
    /**
     * The default body does nothing, so neither publish nor res is called unless an implementer
     * overrides this.
     */
    fun uploadImages(avatar: List<File>, publish: ResultCallback, res: (List<String>) -> Unit) {}
    // 发布内容
    fun publishPost(pictures: String, content: String, topicIds: String, callback: (() -> Unit)?) {}
    // 获取小圈子内容列表
    fun loadContentList(lastTime: Int, page: Int, itemType: Int, callback: (CircleContentListBean) -> Unit)
    // 获取关注列表
    fun loadFollowedCircles(lastTime: Int, page: Int, itemType: Int, circleId: Int, callback: (CircleContentListBean) -> Unit)
    // 获取话题列表
    fun loadTopicList(type:String,page: Int,
        callback: (CircleTopicList) -> Unit)

    /**
     * 发布评论/回复
     * @param targetId 评论ID
     * @param replyId 回复ID
     * @param content 评论内容
     * @param callback 回调函数
     */
     fun publishReply(
        targetId: Int,
        replyId: String,
        content: String,
        callback: () -> Unit
    )

}
