/*
 * Static helpers for ad layouts: lookups by resource id, dp conversion, and an override of an
 * activity's reported screen width.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

object AdConfigUtils {

    /**
     * Gives the activity's metrics the portrait width widthPx, so a full-screen ad lays out for it.
     */
    @JvmStatic
    fun applyScreenWidth(activity: Activity, widthPx: Int) {
        // Changes the metrics object these resources hand out, so later reads of widthPixels
        // through them, as in ScreenUtils.getScreenWidth, see widthPx.
        activity.resources.displayMetrics.widthPixels = widthPx
    }

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)

    @JvmStatic
    fun getColorStateList(view: View, @ColorRes id: Int): ColorStateList =
        view.context.getColorStateList(id)

    /**
     * Adding 0.5 before truncation rounds to nearest: 10 dp at density 2.625 is 26.25, which gives
     * 26.
     */
    @JvmStatic
    fun dpToPx(view: View, dp: Float): Int = (dp * view.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = context.getDrawable(id)
}
