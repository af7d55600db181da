/*
 * Banner loader that leaves the container untouched, calls no listener method and returns no
 * controller.
 */
package app.ads

import android.view.ViewGroup
import app.common.util.AdController

class EmptySplashAdapter(sdk: AdStrategy) : BannerAdvLoader(sdk) {
    override fun loadBannerWithPosId(
        posId: String,
        container: ViewGroup,
        listener: BannerAdListener
    ): AdController? {
        return null
    }
}
