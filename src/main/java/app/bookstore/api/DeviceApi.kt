/*
 * Declares Retrofit calls for device invite data, invite sharing, ad-free invite time and device
 * registration. All of them return RxJava Observables of a BaseResponse, and the void calls carry
 * no payload.
 */
package app.bookstore.api

import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.novel.modules.bookstore.bean.FreeAdTime
import com.lanlatra.novel.sharebean.PopularizeBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface DeviceApi {
    @GET("device/invitenumandcode")
    fun getInviteNumAndCode(): Observable<BaseResponse<PopularizeBean>>

    @GET("deviceinviteshare")
    fun shareDeviceInvite(): Observable<BaseResponse<Void>>


    /**
     *  获取邀请免广时间
     */
    @GET("device/invitetime")
    fun getInviteTime(): Observable<BaseResponse<FreeAdTime>>


    /**
     * FormUrlEncoded sends the three fields as a form body, and the server sees the field names
     * exactly as written, including invitCode.
     */
    @FormUrlEncoded
    @POST("deviceregistration")
    fun registerDevice(
        @Field("device") device: String,
        @Field("invitCode") invitCode: String,
        @Field("sign") sign: String
    ): Observable<BaseResponse<Void>>
}
