/*
 * Builds a Retrofit for any base URL over one plain OkHttpClient with no interceptor. These
 * requests therefore carry no member header and use a default Gson.
 */
package network.client

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    private val client by lazy { OkHttpClient() }

    /**
     * A Retrofit for baseUrl with Gson bodies; its Observables run the call asynchronously.
     */
    @JvmStatic
    fun of(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
}
