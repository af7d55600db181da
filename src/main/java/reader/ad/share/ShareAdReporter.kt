/*
 * Reports ad errors to the server, and shares a book by turning its cover into a blurred,
 * screen-sized bitmap. Error reporting gathers the failure, network type, device, app version and
 * user into a JSON body, which it sends through a lazily created ShareApi. Sharing shows a loading
 * indicator when the host activity supports one and starts the image load. ShareBitmapListener
 * then hides the indicator and either opens the share page or shows a failure toast.
 */
package reader.ad.share

import android.app.Activity
import android.content.Context
import android.os.Build
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.Apps
import com.lanlatra.novel.sharebean.reader.CollBookBean
import common.app.AppContext
import app.common.util.ImageLoader
import common.image.model.ShareRequest
import common.net.CallbackFactory
import common.ui.LoadingHost
import app.common.ContextUtils
import common.util.EncodeUtils
import lib.common.base.util.GsonUtils
import app.common.util.LazyFactory
import app.common.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import base.network.NetworkMonitor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import provider.ad.ShareEventCallback
import reader.ad.api.ShareApi

class ShareAdReporter : ShareEventCallback {

    /**
     * Constant gate for reportError. While it is true, a report is sent whenever the API client is
     * available.
     */
    val enabled = true  // 是否开启记录

    override fun reportError(adPosition: Int, type: String, adErrMessage: String?) {
        val networkType = NetworkMonitor.get().currentNetwork.type
        // 网络类型编码转为上报名称，6 与未知编码均为 NONE
        val connectType = if (networkType == 0) {
            "wifi"
        } else if (networkType == 1) {
            "2g"
        } else if (networkType == 2) {
            "3g"
        } else if (networkType == 3) {
            "4g"
        } else if (networkType == 4) {
            "5g"
        } else if (networkType == 5) {
            "MOBILE_UNKNOWN"
        } else if (networkType == 7) {
            "other"
        } else {
            "NONE"
        }

        // A LinkedHashMap keeps insertion order, so the JSON fields appear in this order. A null
        // message becomes an empty string, and a guest user is sent as id 0.
        val data = LinkedHashMap<String, Any>()
        data["type"] = type
        data["adErrMessage"] = adErrMessage ?: ""
        data["adPosition"] = adPosition
        data["network"] = connectType
        data["phoneModel"] = Build.MODEL
        data["versionName"] = Apps.getVersionName(AppContext.getApplication())
        data["versionNumber"] = Apps.getVersionCode(AppContext.getApplication()).toString()
        data["userId"] = User.getCurrent()?.id ?: 0

        if (enabled){
            // If the lazy API is null, the report is dropped without error. The response is typed
            // Void, so no body is read.
            getApi()?.reportAd(
                RequestBody.create(JSON_MEDIA_TYPE, GsonUtils.gson().toJson(data))
            )?.subscribe(CallbackFactory.createObserver<Void>())
        }
    }

    override fun share(context: Context, collBookBean: CollBookBean) {
        val activity = ContextUtils.getActivity(context, Activity::class.java)

        // The context may not resolve to an activity that implements LoadingHost. In that case no
        // loading indicator is shown, and the later hide call is skipped as well.
        val loadingHost = activity as? LoadingHost
        loadingHost?.showLoading()

        val request = ShareRequest()
        // The cover URL is encoded before it is wrapped in a ShareRequest for the image loader.
        request.setUrl(EncodeUtils.encode(collBookBean.cover))
        // The image is center-cropped to the target's screen size, then blurred with radius 25 and
        // sampling 10. The listener consumes the result, so the target does nothing with it.
        ImageLoader.with(context)
            .asBitmap()
            .load(request)
            .transform(CenterCrop(), BlurTransformation(25, 10))
            .listener(ShareBitmapListener(loadingHost, context, collBookBean))
            .into(
                ShareBitmapTarget(
                    context, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context)
                )
            )
    }

    companion object {

        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()

        /**
         * The ShareApi is created on first access and shared by all reporter instances.
         */
        private val apiLazy = LazyFactory.create(ApiServiceSupplier)

        private fun getApi(): ShareApi? {
            // The value is cast from the lazy holder and stays nullable, so callers must handle a
            // missing client.
            return apiLazy.value as ShareApi?
        }

    }
}
