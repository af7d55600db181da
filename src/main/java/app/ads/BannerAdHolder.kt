/*
 * Shows one express ad for the read_page position inside a given container and keeps the latest ad
 * so that it can be destroyed. showIn builds a strategy from the app config's ad sources, then a
 * listener that either swaps the loaded view into the container or, on close, destroys the ad and
 * hides the container.
 */
package app.ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.logging.logD
import cn.a.lib.bean.IAdData
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.repository.bean.AppConfig

class BannerAdHolder(val origin: String) : IAdData {

    var ad: TTNativeExpressAd? = null

    fun destroyAd() {
        ad?.destroy()
    }

    fun showIn(advContainer: ViewGroup) {
        // The strategy is chosen again on every showIn call, so config changes take effect on the
        // next load.
        val selectStrategy = AppConfig.getAppConfig().run {
            AdStrategy.selectStrategy(getAdSources())
        }
        val adLoadListener = object : AdLoader.AdLoadListener {
            @SuppressLint("SetTextI18n")
            override fun onAdViewLoaded(
                adView: View?,
                express: TTNativeExpressAd?,
                width: Float?,
                height: Float?
            ) {
                // The previous ad is destroyed before the reference is replaced, so a holder keeps
                // only one live ad when showIn runs again.
                ad?.destroy()
                ad = express
                logAd("加载广告-onSuccess")
                advContainer.run {
                    visibility = View.VISIBLE
                    removeAllViews()
                    addView(adView)
                }

                // The count is consumed only while it is positive.
                if (AppConfig.getAppConfig().getReadAdCount() > 0) {
                    AppConfig.getAppConfig().consumeReadAdCount()
                }
            }

            override fun onError(message: String?, errorCode: Int) {

            }

            override fun onClose() {
                destroyAd()
                advContainer.run {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        }
        logAd("加载广告")
        selectStrategy.getAdLoader().loadNativeExpress(
            "read_page", 1, advContainer.context, adLoadListener
        )
    }

    /**
     * The log tag carries the origin, so entries from different holders can be told apart.
     */
    override fun logAd(text: String) {
        "AD-DATA：$origin".logD(text)
    }

}
