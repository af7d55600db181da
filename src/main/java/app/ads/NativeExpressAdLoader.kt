/*
 * Loads banner and native express ads through the ad SDK and binds each loaded ad to the caller's
 * listener through NativeAdActions.NativeAdHelper. Both request methods size the slot from the
 * listener's requested size, falling back to the context's default width and a height of 0, and
 * ask for a single ad. On error they either report to the listener or, if the strategy has a
 * retry, reload through the retry strategy's AdLoader with posId. After a successful load they
 * record the load time in lastLoadTime, which timestamp exposes, and then call render(). Only the
 * native path returns a controller that destroys the ad.
 */
package app.ads

import android.content.Context
import app.ads.interaction.NativeAdActions
import app.common.util.AdController2
import app.common.util.AdControllers
import app.common.util.ListUtils
import app.logging.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

class NativeExpressAdLoader(sdk: AdStrategy) : AdLoader(sdk), NativeAdActions {
    /**
     * Wall-clock milliseconds of the last successful load; 0 until one arrives.
     */
    private var lastLoadTime: Long = 0
    private var loaded = false
    override fun bindExpressAd(
        mContext: Context,
        ad: TTNativeExpressAd?,
        useDialog: Boolean,
        listener: AdLoadListener?
    ) {
        NativeAdActions.NativeAdHelper.bindDislike(this, mContext, ad, useDialog, listener)
    }

    /**
     * Reads and writes the loaded field, so setting paused changes that flag and nothing else.
     */
    override var paused: Boolean
        get() = loaded
        set(value) {
            loaded = value
        }

    override val timestamp: Long
        get() = lastLoadTime

    override fun createDownloadListener(mContext: Context): TTAppDownloadListener {
        return NativeAdActions.NativeAdHelper.createDownloadListener(this, mContext)
    }

    override fun requestExpressBanner(
        codeId: String?,
        type: Int,
        activity: Context,
        listener: AdLoadListener?
    ) {
        // A missing size or missing side falls back per side, e.g. a listener with no size gives
        // defaultWidth by 0.0f.
        val adSize = toAdSize(listener)
        val width = adSize?.width ?: activity.defaultWidth
        val height = adSize?.height ?: 0.0f
        val adNative: TTAdNative = AdManagerHolder.get().createAdNative(activity)
        var ttNativeExpressAd: TTNativeExpressAd? = null
        adNative.loadBannerExpressAd(AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, height)
            .build(), object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                // Any exception during logging or the retry request is caught and turned into an
                // ordinary error callback.
                try {
                    Logger.warn(logTag, "load error : $code, $message")
                    if(!sdk.hasRetry()){
                        listener?.onError(message, code)
                    }else{
                        // The retry passes posId, not the codeId this request used.
                        sdk.retry()?.getAdLoader()?.loadExpressBanner(posId, type, activity, listener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onError(message, code)
                }
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd?>?) {
                // Returns early only for a non-null empty list; a null list continues, so the ad
                // is null, attachBannerAd gets null and lastLoadTime is still updated.
                if(ads?.isNotEmpty() == false){
                    return
                }
                ttNativeExpressAd = if (ads != null) ListUtils.getOrNull(ads, 0) else null
                // 30 * 1000 gives a carousel interval of 30000 ms.
                ttNativeExpressAd?.setSlideIntervalTime(30 * 1000)
                attachBannerAd(activity, ttNativeExpressAd, listener)
                lastLoadTime = System.currentTimeMillis()
                Logger.warn(logTag, "load success!")
                // render() comes after binding, so the listener is already attached when the
                // render result arrives.
                ttNativeExpressAd?.render()
            }
        })
    }

    override fun requestNativeExpress(
        codeId: String?,
        type: Int,
        activity: Context,
        listener: AdLoadListener?
    ): AdController2 {
        val adSize = toAdSize(listener)
        val width = adSize?.width ?: activity.defaultWidth
        val height = adSize?.height ?: 0.0f
        val adNative: TTAdNative = AdManagerHolder.get().createAdNative(activity)
        var ttNativeExpressAd: TTNativeExpressAd? = null
        adNative.loadNativeExpressAd(AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, height)
            .build(), object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {
                try {
                    Logger.warn(logTag, "load error : $code, $message")
                    if(!sdk.hasRetry()){
                        listener?.onError(message, code)
                    }else{
                        sdk.retry()?.getAdLoader()?.loadNativeExpress(posId, type, activity, listener)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener?.onError(message, code)
                }
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd?>?) {
                // Unlike the banner path, this stops on both a null and an empty list.
                if(ads.isNullOrEmpty()){
                    return
                }
                ttNativeExpressAd = ads[0]
                attachAd(activity, ttNativeExpressAd, listener)
                lastLoadTime = System.currentTimeMillis()
                ttNativeExpressAd?.render()
            }
        })
        // Destroys whichever ad the callback stored; if disposed before a load finishes, nothing
        // is destroyed and the ad that arrives later stays alive.
        return AdControllers.of {
            ttNativeExpressAd?.destroy()
        }
    }

    /**
     * Hands native express ads to bindExpressAd, while banner ads use bindAdInteraction.
     */
    fun attachAd(mContext: Context, ad: TTNativeExpressAd?, listener: AdLoadListener?) {
        NativeAdActions.NativeAdHelper.bindExpressAd(this, mContext, ad, listener)
    }

    fun attachBannerAd(mContext: Context, ad: TTNativeExpressAd?, listener: AdLoadListener?) {
        NativeAdActions.NativeAdHelper.bindAdInteraction(this, mContext, ad, listener)
    }

    override val logTag: String
        get() = "TTNativeAdvImpl"
}
