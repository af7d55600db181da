/*
 * Loads the reader's bottom express banner into a container and clears the container when the user
 * closes the ad.
 */
package reader.ad.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.AdLoader
import app.ads.AdStrategy
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.repository.bean.AppConfig

/**
 * The reader's bottom banner ("read_bottom"), shown in adContainer.
 */
class BottomAdView(private val activity: Activity, private val adContainer: ViewGroup) {
    private var ad: TTNativeExpressAd? = null

    fun attachTo(parent: ViewGroup) {
        // adContainer must not already have a parent, since addView throws for a view that has
        // one.
        parent.addView(adContainer)
    }

    fun load() {
        AdStrategy.selectStrategy(AppConfig.getAppConfig().getAdSources()).getAdLoader()
            .loadExpressBanner("read_bottom", 1, activity, object : AdLoader.AdLoadListener {
                // Errors are ignored; the container keeps whatever it showed before.
                override fun onError(message: String?, code: Int) {}

                override fun onAdViewLoaded(adView: View?, ad: TTNativeExpressAd?, adWidth: Float?, adHeight: Float?) {
                    this@BottomAdView.ad = ad
                    // Clears the old content first, so a repeated load leaves one banner.
                    adContainer.removeAllViews()
                    adContainer.addView(adView)
                }

                override fun onClose() {
                    destroy()
                    adContainer.removeAllViews()
                }
            })
    }

    fun destroy() {
        ad?.destroy()
    }
}
