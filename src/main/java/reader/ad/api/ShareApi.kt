/*
 * Retrofit interface with one POST endpoint for reports of failed ad loads, sent as a raw body.
 */
package reader.ad.api

import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ShareApi {

    /**
     * Reports a failed ad load; the body is the JSON report.
     */
    @POST("ad/report")
    fun reportAd(@Body body: RequestBody): Observable<Void>
}
