/*
 * Base for banner loaders: loadBanner records the position key, turns it into an id through the
 * strategy, and passes that id to loadBannerWithPosId along with the same container and listener.
 */
package app.ads

import android.view.ViewGroup
import app.common.util.AdController

abstract class BannerAdvLoader(val sdk: AdStrategy) {
    /**
     * Set on each loadBanner call; reading it before the first call throws.
     */
    lateinit var mPosKey: String

    val logTag = "UnitAdvSdk"

    fun loadBanner(
        posKey: String, container: ViewGroup, listener: BannerAdListener
    ): AdController? {
        this.mPosKey = posKey
        val posId = sdk.getPosId(posKey)
        return loadBannerWithPosId(posId, container, listener)
    }

    abstract fun loadBannerWithPosId(
        posId: String, container: ViewGroup, listener: BannerAdListener
    ): AdController?

    interface BannerAdListener {
        fun onShow()

        fun onAdDismissed()

        fun onAdClicked()
    }
}
