/*
 * Declares the Retrofit endpoints for community posts, comments, replies, topics and image
 * uploads, each returning an RxJava Observable of BaseResponse. Writes are form-encoded POST or
 * DELETE requests, and reads are GET requests with query parameters. The list reads page their
 * results with pageIndex and pageSize. CommunityRepository calls these methods and subscribes its
 * callers' observers to the results.
 */
package app.community.publish

import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import cn.a.comic.community.bean.CommunityUploadBean
import com.lanlatra.basic.bean.BaseListBean
import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observable
import java.io.File
import lib.shared.basic.annotation.UploadFile
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CommunityApi  {

    @POST("community/upload")
    @FormUrlEncoded
    fun uploadImage(@UploadFile @Field("avatar") file: File?): Observable<BaseResponse<CommunityUploadBean>>

    @POST("community/add")
    @FormUrlEncoded
    fun addContent(@Field("pictures") picture: String, @Field("content") content: String, @Field("topicIds") topicIds: String): Observable<BaseResponse<Void>>

    /**
     * 获取话题列表
     */
    @GET("community/topic")
    fun listTopics(@Query("sortOrder") sortOrder: String, @Query("type") type: Int): Observable<BaseResponse<CircleTopicList>>

    @HTTP(hasBody = true, method = "DELETE", path = "community/del")
    @FormUrlEncoded
    /**
     * 删除动态
     */
    fun deleteCommunity(@Field("communityId") commentCode: Int): Observable<BaseResponse<Void>>


    @POST("community/report")
    @FormUrlEncoded
    /**
     * 举报
     */
    fun reportCommunity(@Field("communityId") commentCode: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @POST("community/like")
    @FormUrlEncoded
    fun likeCommunity(@Field("communityId") commentCode: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @POST("community/comment")
    @FormUrlEncoded
    fun addComment(@Field("communityId") commentCode: Int, @Field("cartoonId") cartoonId: Int, @Field("content") content: String?): Observable<BaseResponse<Void>>

    /**
     * The repository's setLike and setDislike both call this, with type 1 and 2 respectively, and
     * pass their own type argument through as typeCode.
     */
    @POST("community/commentreport")
    @FormUrlEncoded
    /**
     * 举报评论
     *
     * @param id 评论 ID
     */
    fun reportComment(@Field("id") id: Int, @Field("type") type: Int, @Field("typeCode") typeCode: Int): Observable<BaseResponse<Void>>

    @POST("community/commentReply/like")
    @FormUrlEncoded
    fun likeCommentReply(@Field("replyId") id: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    /**
     * The repository sends replyId as 0 when its caller gives no reply to answer.
     */
    @POST("community/commentReply")
    @FormUrlEncoded
    fun replyComment(@Field("commentId") id: Int, @Field("replyId") replyId: Int, @Field("content") content: String): Observable<BaseResponse<Void>>

    /**
     * The argument is sent under the query key "commentId", whatever the parameter is called.
     */
    @GET("community/commentreplyList")
    fun listCommentReplies(
        @Query("commentId") communityId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<BaseListBean<CircleCommentReply>>>

    @GET("community/commentList")
    fun listComments(
        @Query("communityId") communityId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<BaseListBean<CircleComment>>>

    /**
     * Unlike deleteCommunity, the ID here is placed into the URL path and no body is sent.
     */
    @DELETE("community/comment/{id}")
    /**
     * 删除评论
     */
    fun deleteComment(@Path("id") id: Int): Observable<BaseResponse<Void>>

    @DELETE("community/commentReply/{id}")
    /**
     * 删除回复
     */
    fun deleteCommentReply(@Path("id") id: Int): Observable<BaseResponse<Void>>


    @POST("community/comment/like")
    @FormUrlEncoded
    fun likeComment(@Field("id") communityId: Int, @Field("type") type: Int): Observable<BaseResponse<Void>>

    @GET("member/community")
    fun listMemberContents(
        @Query("type") type: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<CircleContentListBean>>

    /**
     * This takes the same paging parameters as listMemberContents and returns the same
     * CircleContentListBean, with an added topicId filter.
     */
    @GET("community")
    fun listCommunities(
        @Query("type") type: Int,
        @Query("topicId") topicId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): Observable<BaseResponse<CircleContentListBean>>

}
