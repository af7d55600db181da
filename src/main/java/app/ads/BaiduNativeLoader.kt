/*
 * Native express loader whose request returns a controller that only logs when it is disposed, and
 * that passes any non-null listener to toAdSize; requestExpressBanner does nothing.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.common.util.AdController2
import app.common.util.AdControllers

class BaiduNativeLoader(sdk: AdStrategy) : AdLoader(sdk) {
    override fun requestNativeExpress(
        posId: String?, count: Int, activity: Context, listener: AdLoadListener?
    ): AdController2 {
        // The controller is created before the listener is checked, so it is returned even when
        // the listener is null.
        val disposable = AdControllers.create {
            Log.i(TAG, "disposed")
        }
        if (listener != null) {
            toAdSize(listener)
        }
        return disposable
    }

    override fun requestExpressBanner(
        posId: String?, count: Int, context: Context?, listener: AdLoadListener?
    ) {

    }

    companion object {
        val TAG = "BaiduNativeAdvImpl"
    }
}
