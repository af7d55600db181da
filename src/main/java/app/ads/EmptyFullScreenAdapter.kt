/*
 * Full-screen loader that requests nothing: the express banner request returns without calling the
 * listener, and the native express request returns no controller.
 */
package app.ads

import android.content.Context
import app.common.util.AdController2

class EmptyFullScreenAdapter(sdk: AdStrategy) : AdLoader(sdk) {
    override fun requestExpressBanner(
        posId: String?,
        viewCount: Int,
        context: Context?,
        listener: AdLoadListener?
    ) {
    }

    override fun requestNativeExpress(
        posId: String?,
        viewCount: Int,
        activity: Context,
        listener: AdLoadListener?
    ): AdController2? {
        return null
    }
}
