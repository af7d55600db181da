/*
 * Banner loader that ignores its arguments and returns no controller, so callers always get null.
 */
package app.ads

import android.view.ViewGroup
import app.common.util.AdController

class DefaultBannerLoader(sdk: AdStrategy) : BannerAdvLoader(sdk) {

    override fun loadBannerWithPosId(
        posId: String,
        container: ViewGroup,
        listener: BannerAdListener
    ): AdController? {
        return null
    }
}
