/*
 * Defines the asynchronous operations of the circle data layer. It loads contents, followed
 * contents, comments, replies and topics, and it sends likes, dislikes, reports, comments,
 * replies, deletions, publications and image uploads. Each method takes an RxJava Observer typed
 * with BaseResponse and delivers its outcome to that observer rather than returning it. Operations
 * without a payload use BaseResponse<Void>. publishPost and uploadImage have expression bodies
 * that evaluate to Unit, so an implementation that does not override them does nothing when they
 * are called.
 */
package app.circle.contract

import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import cn.a.comic.community.bean.CommunityUploadBean
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer
import java.io.File

/**
 * CircleModel implements this interface and maps each abstract method onto one CircleApi request
 * wrapped by wrapRequest.
 */
interface CircleService {

    //评论的回复
    fun loadCommentReplies(commentId:Int, page: Int, itemType:Int, observer:Observer<BaseResponse<BaseListBean<CircleCommentReply>>>,)

    //点赞
    fun setLike(id:Int, type:Int, observer:Observer<BaseResponse<Void>>)

    // 获取小圈子内容列表
    fun loadCircleContents(
        lastTime: Int,
        page: Int,
        itemType: Int,
        readType: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    )

    // 获取关注列表
    fun loadFollowedContents(
        lastTime: Int,
        page: Int,
        itemType: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    )


    // 发布小圈子内容
    fun publishPost(
        pictures:String,
        content:String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    )=Unit


    // 删除
    fun deleteComment(id:Int,
        observer: Observer<BaseResponse<Void>>)

    // 关注
    fun likePost(
        touserid: Int,
        type:Int,
        isFollow: Boolean,
        observer: Observer<BaseResponse<Void>>
    )

    // 发布话题内容
    fun publishTopicContent(
        contentId:Int,
        content:String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    )

    // 删除评论/回复
    fun deleteReply(commentId: Int, observer: Observer<BaseResponse<Void>>)

    // 用户点赞当前内容（点赞）
    fun likeReply(
        type:Int,
        id:Int,
        like: Boolean,
        observer:Observer<BaseResponse<Void>>
    )


    // 编辑评论/回复
    fun addComment(
        id:Int,
        type:Int,
        content:String,
        observer: Observer<BaseResponse<Void>>
    )


    // 用户取消当前内容（取消点赞）
    fun reportPost(id:Int,type: Int, observer: Observer<BaseResponse<Void>>)


    // 用户点踩当前内容（点踩）
    fun setDislike(id:Int,type: Int, observer: Observer<BaseResponse<Void>>)



    // 获取评论列表
    fun loadComments(
        targetId: Int,
        page: Int,
        itemType: Int,
        observer:Observer<BaseResponse<BaseListBean<CircleComment>>>
     )

    //获取默认话题列表
    fun loadTopics(sortOrder:String, lastTime: Int,
                           observer:Observer<BaseResponse<CircleTopicList>>
     )


    // 编辑评论
    fun addReply(targetId: Int, replyid:Int?, content: String, observer: Observer<BaseResponse<Void>>)


    /**
     * file is nullable, so an overriding implementation has to handle a null file itself; on
     * success the observer's payload is a CommunityUploadBean.
     */
    fun uploadImage(file: File?,observer: Observer<BaseResponse<CommunityUploadBean>>)=Unit


    // 屏蔽评论
    fun likeComment(
        targetId: Int,
        replyid:Int,
        block: Boolean,
        observer: Observer<BaseResponse<Void>>,
    )


    // 取消关注
    fun deletePost(
        type:Int,
        observer: Observer<BaseResponse<Void>>
    )
}
