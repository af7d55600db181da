/*
 * Declares Retrofit GET endpoints that read static JSON pages for cartoon category listings and a
 * finished-book ranking. Each method fills its path segments from its arguments and returns an
 * RxJava Observable of a BaseResponse.
 */
package app.bookstore.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.StaticPageNovelResult
import com.lanlatra.novel.sharebean.SimpleNovelBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface BookstoreApi {
    @GET("cartoon/category/{appId}/{cid}/{order}/{page}.json")
    fun getCartoonCategoryPage(
        @Path("appId") appId: String,
        @Path("cid") cid: Int, @Path("order") order: String, @Path("page") page: Int
    ): Observable<BaseResponse<StaticPageNovelResult>>


    /**
     * The page segment is fixed at 1, so this call only ever reads the first page of finished
     * titles in a category.
     */
    @GET("cartoon/category/{appId}/{category}/finish/1.json")
    fun getCartoonCategoryFinish(
        @Path("appId") appId: String, @Path("category") category: String
    ): Observable<BaseResponse<StaticPageNovelResult>>

    /**
     * Gender is sent as an Int path segment, for example 1 gives ranking/{appId}/1/finish.json.
     */
    @GET("ranking/{appId}/{gender}/finish.json")
    fun getFinishRanking(@Path("appId") appId: String, @Path("gender") gender: Int):
            Observable<BaseResponse<List<SimpleNovelBean>>>


}
