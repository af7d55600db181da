/*
 * Converts screen and slot sizes between pixels and density-independent pixels by dividing by the
 * display density.
 */
package app.ads.interaction

import android.content.Context
import app.common.util.ScreenUtils

/**
 * Screen sizes for ad slots: express sizes in dp, image sizes in px.
 */
object AdSizeUtils {

    fun screenWidthDp(context: Context): Float = screenWidthPx(context) / context.resources.displayMetrics.density

    fun screenWidthPx(context: Context): Int = ScreenUtils.getScreenWidth(context)

    fun screenHeightPx(context: Context): Int = ScreenUtils.getScreenHeight(context)

    /**
     * Pixel height to dp; 300 px at density 2 gives 150.
     */
    fun expressHeight(context: Context, heightPx: Int): Float = heightPx / context.resources.displayMetrics.density
}
