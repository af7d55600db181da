/*
 * Loads a splash ad sized to the screen into the caller's container and replaces whatever views
 * the container held. The width in dp, the image size in pixels and the express height derived
 * from the image height all come from AdSizeUtils. The request runs with a 4000 timeout, and both
 * error and timeout either hand off to the next strategy or end in onAdDismissed. The method
 * returns null at once, so there is no handle for stopping the ad.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.ads.interaction.AdSizeUtils
import app.common.util.AdController
import app.logging.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd

/**
 * 开屏
 */
class SplashAdLoader(sdk: AdStrategy) : BannerAdvLoader(sdk) {

    override fun loadBannerWithPosId(
        posId: String,
        container: ViewGroup,
        listener: BannerAdListener
    ): AdController? {
        val expressWidth = AdSizeUtils.screenWidthDp(container.context)
        val imageWidth = AdSizeUtils.screenWidthPx(container.context)
        val imageHeight = AdSizeUtils.screenHeightPx(container.context)
        val expressHeight = AdSizeUtils.expressHeight(container.context, imageHeight)
        val adNative = AdManagerHolder.get().createAdNative(container.context)
        adNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .build(),
            object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String?) {
                    Logger.warn(logTag, "$code$message")
                    // Retries go through the next strategy's interstitialLoader using posKey.
                    // Without a retry, onAdDismissed is the only failure signal.
                    if (sdk.hasRetry()) {
                        sdk.retry()?.interstitialLoader?.loadBanner(mPosKey, container, listener)
                        return
                    }
                    listener.onAdDismissed()
                }

                override fun onTimeout() {
                    // Same branching as onError with the condition inverted: dismiss only when no
                    // retry remains.
                    if (!sdk.hasRetry()) listener.onAdDismissed()
                    else sdk.retry()?.interstitialLoader?.loadBanner(mPosKey, container, listener)
                }

                override fun onSplashAdLoad(ad: TTSplashAd?) {
                    val view = ad?.splashView
                    // The container is cleared first so that the splash view is its only child.
                    container.removeAllViews()
                    container.addView(view)
                    // The interaction listener is set only after the view has been added; a null
                    // ad throws here.
                    ad!!.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {
                        }

                        override fun onAdShow(view: View?, type: Int) {
                            // onShow is the listener's only success signal; clicks are not
                            // forwarded.
                            listener.onShow()
                        }

                        // Skip, time-over, error and timeout all reach the caller as the same
                        // onAdDismissed callback.
                        override fun onAdSkip() {
                            listener.onAdDismissed()
                        }

                        override fun onAdTimeOver() {
                            listener.onAdDismissed()
                        }
                    })
                }
            },
            4000
        )
        return null
    }
}
