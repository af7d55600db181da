/*
 * One Gson instance with default settings, shared by callers across the app.
 */
package lib.common.base.util

import com.google.gson.Gson

object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
