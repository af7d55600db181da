/*
 * Resolves the activity behind a context through ContextUtils and throws instead of returning
 * null, with the context's toString in the message.
 */
package app.core.common.util

import android.app.Activity
import android.content.Context
import app.common.ContextUtils

object ContextCompat {

    /**
     * The activity behind context; throws IllegalArgumentException when there is none.
     */
    @JvmStatic
    fun getActivityByContext(context: Context): Activity =
        ContextUtils.getActivity(context) ?: throw IllegalArgumentException("no activity behind $context")
}
