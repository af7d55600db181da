/*
 * Hands out one shared Gson instance, created once with default settings.
 */
package lib.shared.basic.util

import com.google.gson.Gson

object GsonProvider {

    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
