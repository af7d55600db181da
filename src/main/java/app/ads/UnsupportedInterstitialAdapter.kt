/*
 * Loader that loads nothing: each request immediately reports error code 0 to a non-null listener
 * and returns no controller.
 */
package app.ads

import android.app.Activity
import app.common.util.AdController2

class UnsupportedInterstitialAdapter(sdk: AdStrategy) : AdvPosLoader(sdk) {
    override fun loadAdInternal(
        activity: Activity,
        posKey: String?,
        listener: AdLoadListener?
    ): AdController2? {
        listener?.onError(AdError2(0, "not support"))
        return null
    }
}
