/*
 * Shows a splash ad in a given container through the Tencent SDK and keeps one SplashAD per
 * adapter. The first call builds it with a listener that forwards presentation, clicks and
 * dismissal to the caller. When no ad is available, that listener either dismisses or falls back
 * to the next strategy's loader. Every call then fetches and shows the ad in the container and
 * returns no controller.
 */
package app.ads

import android.view.ViewGroup
import app.common.util.AdController
import app.common.util.contextOf
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import app.logging.Logger

class SplashAdapter(sdk: AdStrategy) : BannerAdvLoader(sdk) {
    /**
     * Created on the first load and reused afterwards. Its SDK listener keeps the listener and
     * container from that first call, so later calls still report to the first listener.
     */
    private var splashAd: SplashAD? = null
    override fun loadBannerWithPosId(
        posId: String,
        container: ViewGroup,
        listener: BannerAdListener
    )
            : AdController? {
        // The local copy lets the compiler treat the value as non-null after the null check.
        var splashAd = this.splashAd
        if (splashAd == null) {
            splashAd = SplashAD(
                container.context.contextOf(),
                posId,
                object : SplashADListener {
                    override fun onADPresent() {
                        Logger.debug(logTag, "onADPresent")

                        listener.onShow()
                    }

                    override fun onADClicked() {
                        listener.onAdClicked()
                    }

                    override fun onADTick(l: Long) {
                        Logger.debug(logTag, "onADTick")
                    }

                    override fun onADExposure() {
                        Logger.debug(logTag, "onADDismissed")
                    }

                    override fun onADDismissed() {
                        Logger.debug(logTag, "onADDismissed")
                        listener.onAdDismissed()
                    }

                    // With no ad and no fallback left, onAdDismissed is the only signal the
                    // listener gets.
                    override fun onNoAD(adError: AdError?) {
                        if (!sdk.hasRetry()) {
                            listener.onAdDismissed()
                        } else {
                            // fall back to the next ad SDK
                            sdk.retry()?.interstitialLoader?.loadBanner(mPosKey, container, listener)
                        }
                    }


                    override fun onADLoaded(l: Long) {
                        Logger.debug(logTag, "onADLoaded")
                    }
                },
                3000
            )

            this.splashAd = splashAd
        }
        splashAd.fetchAndShowIn(container)
        return null
    }

}
