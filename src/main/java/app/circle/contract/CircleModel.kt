/*
 * Implements CircleService on top of CircleApi. Most methods pass their arguments to a single API
 * call, wrap that request with wrapRequest and subscribe the caller's observer, so the response or
 * error reaches that observer instead of being returned. CircleModel declares no fields of its
 * own, and the API object comes from getApi, inherited from BaseModel. publishPost and uploadImage
 * instead call the CircleService defaults through super.
 */
package app.circle.contract

import app.circle.api.CircleApi
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import cn.a.comic.community.bean.CommunityUploadBean
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import lib.base.model.BaseModel
import lib.base.mvp.wrapRequest
import io.reactivex.rxjava3.core.Observer
import java.io.File

class CircleModel : BaseModel<CircleApi>(), CircleService {

    /**
     * Requests one page of replies for commentId; page and itemType go to getCommentReplies
     * unchanged, and the observer receives a BaseListBean of CircleCommentReply.
     */
    override fun loadCommentReplies(
        commentId: Int,
        page: Int,
        itemType: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleCommentReply>>>
    ) {
        wrapRequest(getApi().getCommentReplies(commentId,page,itemType)).subscribe(observer)
    }

    /**
     * Overrides BaseModel's getBaseUrl, so this model reports the v1 API address from URLConfig.
     */
    override fun getBaseUrl(): String = URLConfig.URL_API_V1

    override fun setLike(id: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        // setLike and setDislike share reportComment. The constant argument picks the action: 1
        // here, 2 in setDislike.
        wrapRequest(getApi().reportComment(id,1,type)).subscribe(observer)
    }

    /**
     * Unlike loadFollowedContents, this also forwards readType, as the fourth argument after
     * lastTime, page and itemType.
     */
    override fun loadCircleContents(lastTime: Int, page: Int, itemType: Int, readType: Int, observer: Observer<BaseResponse<CircleContentListBean>>) {
        wrapRequest(getApi().getCircleContents(lastTime,page,itemType,readType)).subscribe(observer)
    }

    override fun loadFollowedContents(lastTime: Int, page: Int, itemType: Int, observer: Observer<BaseResponse<CircleContentListBean>>) {
        wrapRequest(getApi().getFollowedContents(lastTime,page,itemType)).subscribe(observer)
    }

    override fun publishPost(pictures: String, content: String, topicIds: String, observer: Observer<BaseResponse<Void>>) {
        super.publishPost(pictures, content, topicIds, observer)
    }

    override fun deleteComment(id: Int, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().deleteComment(id)).subscribe(observer)
    }

    /**
     * Maps onto likeRecommend, passing touserid and type in that order.
     */
    override fun likePost(touserid: Int, type: Int, isFollow: Boolean, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().likeRecommend(touserid, type)).subscribe(observer)
    }

    override fun publishTopicContent(contentId: Int, content: String, topicIds: String, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().publishTopicContent(contentId,content,topicIds)).subscribe(observer)
    }

    /**
     * Uses deleteCommentReply, which is a different endpoint from the deleteComment call above.
     */
    override fun deleteReply(commentId: Int, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().deleteCommentReply(commentId)).subscribe(observer)
    }

    /**
     * type comes before id here, matching the argument order of likeCommentReply.
     */
    override fun likeReply(type: Int, id: Int, like: Boolean, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().likeCommentReply(type,id)).subscribe(observer)
    }

    override fun addComment(id: Int, type: Int, content: String, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().addComment(id,type,content)).subscribe(observer)
    }

    /**
     * Sends id and type to reportRecommend and returns no payload, so only success or failure
     * reaches the observer.
     */
    override fun reportPost(id: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().reportRecommend(id,type)).subscribe(observer)
    }

    /**
     * id and type keep the same positions around the action argument as in setLike, so the middle
     * value is the only difference between the two requests.
     */
    override fun setDislike(id: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().reportComment(id,2,type)).subscribe(observer)
    }

    /**
     * Fetches one page of comments on targetId; the observer receives a BaseListBean of
     * CircleComment.
     */
    override fun loadComments(targetId: Int, page: Int, itemType: Int, observer: Observer<BaseResponse<BaseListBean<CircleComment>>>) {
        wrapRequest(getApi().getComments(targetId,page,itemType)).subscribe(observer)
    }

    override fun loadTopics(sortOrder: String, lastTime: Int, observer: Observer<BaseResponse<CircleTopicList>>) {
        wrapRequest(getApi().getTopics(sortOrder)).subscribe(observer)
    }

    override fun addReply(targetId: Int, replyid: Int?, content: String, observer: Observer<BaseResponse<Void>>) {
        // A null reply id is sent as 0. For example, addReply(5, null, "hi") requests
        // addCommentReply(5, 0, "hi").
        wrapRequest(getApi().addCommentReply(targetId,replyid?:0,content)).subscribe(observer)
    }

    override fun uploadImage(file: File?, observer: Observer<BaseResponse<CommunityUploadBean>>) {
        super.uploadImage(file, observer)
    }

    /**
     * replyid is non-null here and is forwarded as is, unlike addReply, which turns a null reply
     * id into 0.
     */
    override fun likeComment(targetId: Int, replyid: Int, block: Boolean, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().likeComment(targetId,replyid)).subscribe(observer)
    }

    /**
     * The single parameter, named type, is the value sent to deleteRecommend.
     */
    override fun deletePost(type: Int, observer: Observer<BaseResponse<Void>>) {
        wrapRequest(getApi().deleteRecommend(type)).subscribe(observer)
    }

}
