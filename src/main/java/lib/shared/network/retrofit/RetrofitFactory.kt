/*
 * Builds Retrofit instances: a caller configures the builder first, then the shared client,
 * converter and RxJava adapter are filled in.
 */
package lib.shared.network.retrofit

import lib.shared.basic.util.GsonProvider
import lib.shared.network.http.HttpClientProvider
import lib.shared.network.retrofit.converter.ResponseConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object RetrofitFactory {

    /**
     * configure gets a new builder; it returns true when it set everything itself, false to have
     * the shared client, the Gson converter and the RxJava call adapter added.
     */
    @JvmStatic
    fun create(configure: (Retrofit.Builder) -> Boolean): Retrofit {
        val builder = Retrofit.Builder()
        // configure must set a base URL in either case, since Retrofit's build() throws without
        // one. Returning true leaves the client, converters and adapters entirely to configure.
        if (!configure(builder)) {
            builder.client(HttpClientProvider.getClient())
                .addConverterFactory(ResponseConverterFactory.create(GsonProvider.getGson()))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        }
        return builder.build()
    }
}
