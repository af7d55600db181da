/*
 * Unit loader that loads nothing: any position id, orientation flag or listener gives a null
 * controller.
 */
package app.ads

import android.content.Context
import app.common.util.AdController

class DefaultUnitLoader(sdk: AdStrategy) : UnitAdvLoader(sdk) {

    override fun loadWithPosId(
        context: Context, posId: String, verticalScreen: Boolean, listener: UnitAdListener
    ): AdController? {
        return null
    }
}
