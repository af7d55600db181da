/*
 * Base for loaders that take a position key, turn it into a position id through the strategy,
 * record the key and then hand off to the subclass's loadAdInternal.
 */
package app.ads

import android.app.Activity
import app.common.util.AdController2

abstract class AdvPosLoader(val sdk: AdStrategy) {
    lateinit var mPosKey: String

    fun loadWithPosKey(
        activity: Activity, posKey: String?, listener: AdLoadListener?
    ): AdController2? {
        val posId = sdk.getPosId(posKey)
        // Calling toString on a null key gives the text "null", so mPosKey is set on every call,
        // even when posKey is null.
        this.mPosKey = posKey.toString()
        return loadAdInternal(activity, posId, listener)
    }

    abstract fun loadAdInternal(
        activity: Activity, posId: String?, listener: AdLoadListener?
    ): AdController2?

    interface AdLoadListener {
        fun onLoaded(showable: Showable?)
        fun onError(error: AdError2?)
        fun onClose()
    }

    interface Showable {
        fun show()
    }
}
