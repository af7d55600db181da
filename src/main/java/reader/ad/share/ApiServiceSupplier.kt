/*
 * Supplies a ShareApi client built on the v1 API base URL each time it is invoked, so it can be
 * created lazily.
 */
package reader.ad.share

import com.lanlatra.basic.config.URLConfig
import network.client.ApiClient
import reader.ad.api.ShareApi

internal object ApiServiceSupplier : Function0<ShareApi> {
    override fun invoke(): ShareApi {
        return ApiClient.of(URLConfig.URL_API_V1).create(ShareApi::class.java)
    }
}
