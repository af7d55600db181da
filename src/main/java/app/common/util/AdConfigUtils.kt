package app.common.util

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes

object AdConfigUtils {

    /**
     * Gives the activity's metrics the portrait width widthPx, so a full-screen ad lays out for it.
     */
    @JvmStatic
    fun applyScreenWidth(activity: Activity, widthPx: Int) {
        activity.resources.displayMetrics.widthPixels = widthPx
    }

    @JvmStatic
    fun getString(context: Context, @StringRes id: Int): String = context.getString(id)
}
