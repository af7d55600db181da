/*
 * Builds the shared OkHttpClient on first use, with one interceptor that tags each request with
 * the member id.
 */
package lib.shared.network.http

import com.lanlatra.basic.bean.User
import okhttp3.OkHttpClient

/**
 * The app's one HTTP client. Requests of a signed-in member carry its id in MEMBER_HEADER, by
 * which the server knows who is asking.
 */
object HttpClientProvider {

    const val MEMBER_HEADER = "uid"

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                // Login state is read on every request, so signing in or out takes effect without
                // rebuilding the client; header() replaces any uid value already present.
                chain.proceed(
                    if (User.isLogin()) {
                        request.newBuilder().header(MEMBER_HEADER, User.getInstance().id.toString()).build()
                    } else request
                )
            }
            .build()
    }

    @JvmStatic
    fun getClient(): OkHttpClient = okHttpClient
}
