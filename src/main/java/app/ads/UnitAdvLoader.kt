/*
 * Base for unit ad loaders that turn a position key into an id through the strategy. Both key
 * entry points set mPosKey and reach loadWithPosId, which by default drops the orientation flag
 * and calls loadAd.
 */
package app.ads

import android.content.Context
import app.common.util.AdController

abstract class UnitAdvLoader(val sdk: AdStrategy) {

    lateinit var mPosKey: String

    val logTag = "UnitAdvSdk"

    fun loadByPosKey(
        context: Context, posKey: String, listener: UnitAdListener
    ): AdController? {
        this.mPosKey = posKey
        // Passes false for verticalScreen, so this path never asks for vertical screen.
        return loadWithPosKeyFlag(context, posKey, false, listener)
    }

    fun loadWithPosKeyFlag(
        context: Context, posKey: String, verticalScreen: Boolean, listener: UnitAdListener
    ): AdController? {
        val posId = sdk.getPosId(posKey)
        this.mPosKey = posKey
        return loadWithPosId(context, posId, verticalScreen, listener)
    }

    open fun loadAd(
        context: Context, posId: String, listener: UnitAdListener
    ): AdController? {
        // Returns null unless a subclass overrides this method or loadWithPosId.
        return null
    }

    open fun loadWithPosId(
        context: Context, posId: String, verticalScreen: Boolean, listener: UnitAdListener
    ): AdController? {
        return loadAd(context, posId, listener)
    }

    interface UnitAdListener {
        fun onAdLoaded()

        fun onAdFailed(error: AdError2?)

        fun onAdShow()

        fun onAdClose()

        fun onVideoComplete()
    }
}
