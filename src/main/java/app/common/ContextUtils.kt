/*
 * Finds the activity behind a context by walking down its chain of base contexts.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    /**
     * The activity behind context, unwrapping ContextWrappers; null when there is none.
     */
    @JvmStatic
    fun getActivity(context: Context?): Activity? = getActivity(context, Activity::class.java)

    @JvmStatic
    fun <T : Activity> getActivity(context: Context?, cls: Class<T>): T? {
        var ctx = context
        while (ctx != null) {
            if (cls.isInstance(ctx)) return cls.cast(ctx)
            // A context that is not a ContextWrapper ends the walk with null; a null context gives
            // null at once.
            ctx = (ctx as? ContextWrapper)?.baseContext
        }
        return null
    }
}
