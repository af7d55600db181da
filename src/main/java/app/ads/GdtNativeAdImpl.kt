/*
 * Requests GDT native express ads and unified banners and passes the ready views to
 * AdLoadListener.onAdViewLoaded. requestNativeExpress asks for a single native express ad, renders
 * the first view returned and attaches a logging media listener to video ads. It returns no
 * controller. requestExpressBanner keeps the last banner view and its listener in fields, so a
 * repeat request with the identical listener reloads that view instead of building another. In
 * both paths a no-ad result either reports the error or, when the strategy has a retry, forwards
 * the request to the retry strategy's adLoader under this loader's posId.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.pi.AdData
import com.qq.e.comm.util.AdError
import app.common.util.AdController2
import app.core.common.util.ContextCompat

open class GdtNativeAdImpl(sdk: AdStrategy) : AdLoader(sdk) {
    private val tag = "KSNativeAdvImpl"
    /**
     * This single instance is shared by every native express ad this loader renders; it only logs
     * video events and never calls the request's listener.
     */
    private val mediaListener = object : NativeExpressMediaListener {
        override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
            Log.i(tag, "onVideoInit: ")
        }

        override fun onVideoLoading(view: NativeExpressADView?) {
            Log.i(tag, "onVideoLoading")
        }

        override fun onVideoCached(view: NativeExpressADView?) {
            Log.i(tag, "onVideoCached")
        }

        override fun onVideoPageOpen(view: NativeExpressADView?) {
            Log.i(tag, "onVideoPageOpen")
        }

        override fun onVideoPageClose(view: NativeExpressADView?) {
            Log.i(tag, "onVideoPageClose")
        }

        override fun onVideoReady(view: NativeExpressADView?, duration: Long) {
            Log.i(tag, "onVideoReady")
        }

        override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
            Log.i(tag, "onVideoPause: ")
        }

        override fun onVideoError(view: NativeExpressADView?, error: AdError?) {
            Log.i(tag, "onVideoError")
        }

        override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
            Log.i(tag, "onVideoComplete: ")
        }

        override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
            Log.i(tag, "onVideoStart: ")
        }
    }

    private val map: MutableMap<String, AdData> = LinkedHashMap()
    /**
     * Set after each new banner view. Later requests with the same listener reuse this view
     * instead of building a new one.
     */
    private var bannerView: UnifiedBannerView? = null
    /**
     * This is the listener bannerView was built with. It is compared with ===, so only the very
     * same object reuses the view, not an equal one.
     */
    private var bannerListener: AdLoadListener? = null

    override fun requestNativeExpress(
        posId: String?,
        business: Int,
        context: Context,
        listener: AdLoadListener?
    ): AdController2? {
        // Holds the view from the latest onADLoaded of this request, so a later callback destroys
        // the view it replaces.
        var adView: NativeExpressADView? = null
        val nativeExpressAD = NativeExpressAD(
            context,
            ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), posId,
            object : NativeExpressAD.NativeExpressADListener {
                override fun onNoAD(error: AdError) {
                    try {
                        // The failure is dropped when the hosting Activity is already destroyed.
                        // Any exception here or in the retry goes to the catch, which reports the
                        // original error.
                        if (ContextCompat.getActivityByContext(context).isDestroyed) return
                        Log.i(tag, "onNoAD: " + error.errorMsg + " " + error.errorCode)
                        if (!sdk.hasRetry()) {
                            listener?.onError(error.errorMsg, error.errorCode)
                        } else {
                            val retry = sdk.retry()
                            // The retry uses this loader's posId property, not the posId argument,
                            // and keeps this request's business, context and listener.
                            retry?.adLoader?.loadNativeExpress(this@GdtNativeAdImpl.posId, business, context, listener)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener?.onError(error.errorMsg, error.errorCode)
                    }

                }

                override fun onADLoaded(list: List<NativeExpressADView>) {
                    Log.i(tag, "onADLoaded: " + list.size)
                    adView?.destroy()
                    // loadAD(1) below asks for one ad, so only the first view is taken.
                    adView = list[0]
                    // 视频类广告
                    if (adView?.boundData?.adPatternType == 2) {
                        adView?.setMediaListener(mediaListener)
                    }
                    adView?.render()
                    // The listener receives the view right after render() is called, before
                    // onRenderSuccess. A later render failure arrives as onClose, not onError.
                    listener?.onAdViewLoaded(adView, null, 0f, 0f)
                }


                override fun onRenderSuccess(nativeExpressADView: NativeExpressADView?) {
                    Log.i(tag, "onRenderSuccess: ")
                }

                override fun onRenderFail(nativeExpressADView: NativeExpressADView?) {
                    Log.i(tag, "onRenderFail: ")
                    listener?.onClose()
                }


                override fun onADExposure(nativeExpressADView: NativeExpressADView?) {
                    Log.i(tag, "onADExposure: ")
                }


                override fun onADClosed(view: NativeExpressADView?) {
                    Log.i(tag, "onADClosed: ")
                    listener?.onClose()
                }

                override fun onADLeftApplication(view: NativeExpressADView?) {
                    Log.i(tag, "onADLeftApplication: ")
                }


                override fun onADClicked(view: NativeExpressADView?) {
                    Log.i(tag, "onADClicked: ")
                }



            })
        val option = VideoOption.Builder()
            .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
            .setAutoPlayMuted(true) // 自动播放时为静音
            .build()
        nativeExpressAD.setVideoOption(option)
        nativeExpressAD.loadAD(1)
        // Returns null, so the caller has no handle to cancel this request or destroy its view.
        return null
    }


    override fun requestExpressBanner(
        posId: String?,
        business: Int,
        context: Context?,
        listener: AdLoadListener?
    ) {
        val cachedView = bannerView
        // Example: a first call with listener A builds view V and stores V and A. A second call
        // with A gets V back and reloads it. A call with listener B builds a new view and replaces
        // both fields.
        if (cachedView != null && bannerListener === listener) {
            listener?.onAdViewLoaded(cachedView, null, 0f, 0f)
            // The cached view keeps the listener it was built with, which is this request's.
            cachedView.loadAD()
        } else {
            // The context must be an Activity or null; any other Context fails this cast before
            // the view is built.
            val view = UnifiedBannerView(context as Activity?, posId, object :
                UnifiedBannerADListener {
                override fun onADClicked() {
                    Log.i(tag, "onADClicked: ")
                }

                override fun onADClosed() {
                    Log.i(tag, "onADClosed: ")
                }

                override fun onADExposure() {
                    Log.i(tag, "onADExposure: ")
                }

                override fun onADLeftApplication() {
                    Log.i(tag, "onADLeftApplication: ")
                }

                override fun onADReceive() {
                    Log.i(tag, "onADReceive: ")
                }

                override fun onNoAD(adError: AdError?) {
                    try {
                        Log.i(tag, "onNoAD: ${adError?.errorCode}:${adError?.errorMsg}")
                        if (!sdk.hasRetry()) {
                            // A null message becomes the text "null", and a missing error code
                            // becomes 0.
                            listener?.onError(adError?.errorMsg.toString(), adError?.errorCode ?: 0)
                        } else {
                            val retry = sdk.retry()
                            retry?.adLoader?.loadExpressBanner(this@GdtNativeAdImpl.posId, business, context, listener)
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        listener?.onError(adError?.errorMsg.toString(), adError?.errorCode ?: 0)
                    }
                }
            })
            // The caller gets the view before any ad has loaded; a failure reaches the listener
            // afterwards through onNoAD.
            listener?.onAdViewLoaded(view, null, 0f, 0f)
            view.loadAD()
            // Both fields are stored even if the load later fails, so the next request with the
            // same listener still reuses this view.
            bannerView = view
            bannerListener = listener
        }
    }
}
