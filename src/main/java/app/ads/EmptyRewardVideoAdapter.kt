/*
 * Reward loader that never loads anything: it calls no listener method and returns no controller
 * to the caller.
 */
package app.ads

import android.content.Context
import app.common.util.AdController

class EmptyRewardVideoAdapter(sdk: AdStrategy) : UnitAdvLoader(sdk) {
    override fun loadWithPosId(
        context: Context,
        posId: String,
        verticalScreen: Boolean,
        listener: UnitAdListener
    ): AdController? {
        return null
    }
}
