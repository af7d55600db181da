/*
 * Implements CircleService by forwarding each call to one CommunityApi endpoint. Each method wraps
 * the endpoint's Observable with prepareObservable from BaseRepository and subscribes the caller's
 * Observer, so results and errors go only to that observer and nothing is returned. Most calls use
 * apiService from BaseRepository. uploadImage instead uses `api`, a second Retrofit instance built
 * here against the same apiUrl. loadFollowedContents is the only call that retries, through
 * RetryWithDelay. Some caller arguments are renamed or rearranged on the way into the API fields.
 */
package app.community.publish

import app.circle.contract.CircleService
import app.retry.RetryWithDelay
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import cn.a.comic.community.bean.CommunityUploadBean
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.config.URLConfig
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import lib.shared.basic.util.GsonProvider
import app.common.util.LazyFactory
import lib.shared.network.http.HttpClientProvider
import lib.shared.network.retrofit.RetrofitFactory
import lib.shared.network.retrofit.adapter.RxCallAdapterFactory
import lib.shared.network.retrofit.converter.ResponseConverterFactory
import lib.shared.network.retrofit.repository.BaseRepository
import java.io.File

class CommunityRepository : BaseRepository<CommunityApi>(), CircleService {

    // Separately built client, used for uploads
    val api: CommunityApi by LazyFactory.create {
        // The builder block sets the call adapter with Schedulers.io() and
        // AndroidSchedulers.mainThread(), a Gson-backed response converter and the shared HTTP
        // client, then returns true. The built Retrofit creates apiClass, and the result is cast
        // to CommunityApi.
        RetrofitFactory.create { builder ->
            builder.addCallAdapterFactory(RxCallAdapterFactory.create(Schedulers.io(), AndroidSchedulers.mainThread()))
            builder.addConverterFactory(ResponseConverterFactory.create(GsonProvider.getGson()))
            builder.client(HttpClientProvider.getClient())
            // This reads the apiUrl override below, so this client targets URLConfig.URL_API_V1.
            builder.baseUrl(apiUrl)
            true
        }.create(apiClass) as CommunityApi
    }


    /**
     * A dislike is sent as a comment report. For example, setDislike(7, 3, obs) posts id=7,
     * type=2, typeCode=3, while setLike(7, 3, obs) sends type=1 instead.
     */
    override fun setDislike(id: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.reportComment(id, 2, type)).subscribe(observer)
    }

    override fun setLike(id: Int, type: Int, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.reportComment(id, 1, type)).subscribe(observer)
    }

    override val apiUrl: String
        get() = URLConfig.URL_API_V1


    /**
     * This is the only call routed through `api` rather than apiService.
     */
    override fun uploadImage(file: File?,  observer: Observer<BaseResponse<CommunityUploadBean>>) {
        prepareObservable(api.uploadImage(file)).subscribe(observer)
    }

    override fun loadCircleContents(
        type: Int,
        topicId: Int,
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    ) {
        prepareObservable(apiService.listCommunities(type, topicId, pageIndex, pageSize)).subscribe(observer)
    }

    override fun loadFollowedContents(
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<CircleContentListBean>>
    ) {
        // retryWhen sits after prepareObservable, so each retry resubscribes to the whole prepared
        // request. A failed follow-feed load can therefore be requested again, as RetryWithDelay
        // decides, before the observer receives an error.
        prepareObservable(apiService.listMemberContents(type, pageIndex, pageSize)).retryWhen(
            RetryWithDelay()
        ).subscribe(observer)
    }

    override fun loadComments(communityId: Int, pageIndex: Int, pageSize: Int,
                              observer: Observer<BaseResponse<BaseListBean<CircleComment>>>) {
        prepareObservable(apiService.listComments(communityId, pageIndex, pageSize)).subscribe(observer)
    }


    override fun loadTopics(sortOrder: String, type: Int, observer: Observer<BaseResponse<CircleTopicList>>) {
        prepareObservable(apiService.listTopics(sortOrder, type)).subscribe(observer)
    }

    override fun loadCommentReplies(
        commentId: Int,
        pageIndex: Int,
        pageSize: Int,
        observer: Observer<BaseResponse<BaseListBean<CircleCommentReply>>>
    ) {
        prepareObservable(apiService.listCommentReplies(commentId, pageIndex, pageSize)).subscribe(observer)
    }

    override fun likePost(circleCode: Int, type: Int, follow: Boolean, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.likeCommunity(circleCode, type)).subscribe(observer)
    }


    override fun likeComment(id: Int, type: Int, block: Boolean, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.likeComment(id,type)).subscribe(observer)
    }

    override fun likeReply(id: Int, type: Int, like: Boolean, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.likeCommentReply(id,type)).subscribe(observer)
    }

    override fun publishPost(
        pictures: String,
        content: String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        prepareObservable(apiService.addContent(pictures, content, topicIds)).subscribe(observer)
    }

    override fun publishTopicContent(
        contentId: Int,
        content: String,
        topicIds: String,
        observer: Observer<BaseResponse<Void>>
    ) {
    }

    /**
     * circleCode becomes the {id} path segment of the DELETE URL.
     */
    override fun deleteComment(circleCode: Int, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.deleteComment(circleCode)).subscribe(observer)
    }

    override fun addComment(
        circleCode: Int,
        contentId: Int,
        content: String,
        observer: Observer<BaseResponse<Void>>
    ) {
        // contentId is sent as the "cartoonId" form field.
        prepareObservable(apiService.addComment(circleCode, contentId, content)).subscribe(observer)
    }

    override fun deleteReply(replyId: Int, observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.deleteCommentReply(replyId)).subscribe(observer)
    }

    override fun deletePost(circleCode: Int,observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.deleteCommunity(circleCode)).subscribe(observer)
    }

    /**
     * contentId is sent as the report's "type" field.
     */
    override fun reportPost(circleCode: Int, contentId: Int,observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.reportCommunity(circleCode, contentId)).subscribe(observer)
    }

    /**
     * The API's replyId parameter is a non-null Int, so a null replyId is sent as 0.
     */
    override fun addReply(commentId: Int, replyId: Int?, content: String,observer: Observer<BaseResponse<Void>>) {
        prepareObservable(apiService.replyComment(commentId, replyId ?: 0, content)).subscribe(observer)
    }

}
