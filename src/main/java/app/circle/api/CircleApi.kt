/*
 * Declares the HTTP calls behind a community feed: listing posts by topic or by followed members,
 * listing topics, and publishing, deleting, reporting and liking posts, plus paging through
 * comments and replies with matching add, delete, report and like actions. Retrofit turns each
 * method into a request against its base URL, and each returns an Observable that sends nothing
 * until subscribed. List calls send pageIndex and pageSize as query parameters, and write calls
 * send form fields.
 */
package app.circle.api

import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList

import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for circle posts, topics, comments and replies. Each call returns Observable
 * wrapping BaseResponse; Void marks calls where only the response status is read.
 */
interface CircleApi {

    /**
     * type and topicId go out as query values on every call, and the same CircleContentListBean
     * shape also comes back from getFollowedContents.
     */
    @GET("recommend")
    fun getCircleContents(
        @Query("type") type: Int,
        @Query("topicId") topicId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<CircleContentListBean>>

    /**
     * sortOrder is sent as a raw string, so the server defines which values it accepts.
     */
    @GET("recommend/topic")
    fun getTopics(@Query("sortOrder") sortOrder: String): Observable<BaseResponse<CircleTopicList>>

    @GET("member/recommend")
    fun getFollowedContents(
        @Query("type") type: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<CircleContentListBean>>

    @FormUrlEncoded
    @POST("recommend/add")
    fun publishTopicContent(
        @Field("cartoonId") cartoonId: Int,
        @Field("content") content: String,
        @Field("topicIds") topicIds: String
    ): Observable<BaseResponse<Void>>

    /**
     * Retrofit's DELETE annotation forbids a body while FormUrlEncoded requires one, so the
     * generic HTTP annotation with hasBody set lets recommendId travel as a form field on a
     * DELETE.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "recommend/del", hasBody = true)
    fun deleteRecommend(@Field("recommendId") recommendId: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/report")
    fun reportRecommend(@Field("recommendId") reportId: Int, @Field("type") topicType: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/like")
    fun likeRecommend(@Field("recommendId") recommendId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * The wire keys come from the annotation strings, not from the Kotlin parameter names.
     */
    @GET("recommend/commentList")
    fun getComments(
        @Query("recommentId") recommendId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListBean<CircleComment>>>

    @FormUrlEncoded
    @POST("recommend/comment")
    fun addComment(
        @Field("recommendId") recommendId: Int,
        @Field("cartoonId") cartoonId: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

    /**
     * Unlike deleteRecommend, the id goes in the URL path and no body is sent.
     */
    @DELETE("recommend/comment/{id}")
    fun deleteComment(@Path("id") commentId: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/commentreport")
    fun reportComment(
        @Field("id") commentId: Int,
        @Field("type") replyType: Int,
        @Field("typeCode") topicType: Int
    ): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("recommend/comment/like")
    fun likeComment(@Field("id") recommendId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * Both ids are non-nullable Ints, so replyId is sent as a form field on every call.
     */
    @FormUrlEncoded
    @POST("recommend/commentReply")
    fun addCommentReply(
        @Field("commentId") commentId: Int,
        @Field("replyId") replyId: Int,
        @Field("content") content: String
    ): Observable<BaseResponse<Void>>

    /**
     * Reply pages come back in the same BaseListBean wrapper as comment pages, keyed by commentId.
     */
    @GET("recommend/commentreplyList")
    fun getCommentReplies(
        @Query("commentId") commentId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<BaseResponse<BaseListBean<CircleCommentReply>>>

    @DELETE("recommend/commentReply/{id}")
    fun deleteCommentReply(@Path("id") commentId: Int): Observable<BaseResponse<Void>>

    /**
     * 点赞回复
     * @param replyId 回复id
     * @param type 是否点赞
     */
    @FormUrlEncoded
    @POST("recommend/commentReply/like")
    fun likeCommentReply(@Field("replyId") replyId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>
}
