package unnamed

import com.lanlatra.basic.mmkv.STKeepBean
import com.lanlatra.basic.mmkv.TopReviewBean
import common.base.util.json.JsonParser
import lib.shared.network.http.HttpClientProvider
import ui.module.review.base.ReviewContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

fun ReviewContext.fetchTopReviews(res: (TopReviewBean?) -> Unit) {
    val client = HttpClientProvider.okHttpClient
    val url = "${STKeepBean.getBaseUrl()}/top.json"
    val request = buildRequest(Request.Builder().url(url), null)
    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            res(null)
        }

        override fun onResponse(call: Call, response: Response) {
            // A missing body, like a failed request, gives res null.
            val json = response.body?.string() ?: return res(null)
            try {
                val data = JsonParser.fromJson(json, TopReviewBean::class.java)
                data?.set()
                res(data)
            } catch (e: Exception) {
                // A body that does not parse gives res null too; the kept list stays.
                res(null)
            }
        }
    })
}
