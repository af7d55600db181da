/*
 * Wraps a splash container. Callers create it through create, set an ad source provider and
 * callbacks, then call loadSplash. Loading picks a strategy from the provided sources and asks
 * that strategy's interstitial loader for the splash position key, wrapping the callbacks in a
 * listener. The resulting controller is kept so that destroyAd can release it.
 */
package app.ads

import android.view.ViewGroup
import app.common.util.AdController
import com.lanlatra.advlib.BaseAdvHelper
import com.lanlatra.repository.bean.AdSource

class SplashHelper private constructor(advContainer: ViewGroup) : BaseAdvHelper<SplashHelper>(advContainer.context) {
    private var adListProvider: (() -> List<AdSource>?)? = null
    private var dismissCallback: (() -> Unit)? = null
    private var showCallback: (() -> Unit)? = null
    private var clickCallback: (() -> Unit)? = null

    /**
     * Stays null until loadSplash runs. destroyAd does nothing before then, or if the loader
     * returned null.
     */
    private var adController: AdController? = null

    fun destroyAd() {
        adController?.destroy()
    }

    fun getClickCallback(): (() -> Unit)? {
        return clickCallback
    }

    fun getShowCallback(): (() -> Unit)? {
        return showCallback
    }

    fun getDismissCallback(): (() -> Unit)? {
        return dismissCallback
    }

    fun loadSplash(backToFront: Boolean) {
        // backToFront selects the back_to_front_splash_page key, otherwise splash_page. A null
        // provider passes null to selectStrategy.
        adController = AdStrategy.selectStrategy(adListProvider?.invoke()).interstitialLoader.loadBanner(
            if (backToFront) "back_to_front_splash_page" else "splash_page",
            mAdvContainer,
            object : BannerAdvLoader.BannerAdListener {
                // Callbacks are read when each event fires, so callbacks set after loadSplash are
                // still called.
                override fun onAdClicked() {
                    getClickCallback()?.invoke()
                }

                override fun onShow() {
                    getShowCallback()?.invoke()
                }


                override fun onAdDismissed() {
                    getDismissCallback()?.invoke()
                }
            })

    }


    fun setAdListProvider(provider: (() -> List<AdSource>?)?) {
        this.adListProvider = provider
    }

    init {
        mAdvContainer = advContainer
    }


    fun setShowCallback(callback: (() -> Unit)?) {
        this.showCallback = callback
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    companion object {
        fun create(advContainer: ViewGroup): SplashHelper {
            return SplashHelper(advContainer)
        }
    }
}
