/*
 * Keeps settings in one private preferences file fetched through the app context on every call;
 * missing strings read as null, missing booleans as false, and writes are saved asynchronously by
 * apply().
 */
package app.data.prefs

import android.content.Context
import android.content.SharedPreferences
import common.app.AppContext

/**
 * The app's key-value settings.
 */
object SharedPrefs {

    @JvmStatic
    fun preferences(): SharedPreferences =
        AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = preferences().getString(key, null)

    /**
     * A null value removes the key.
     */
    @JvmStatic
    fun putString(key: String, value: String?) {
        preferences().edit().apply {
            if (value == null) remove(key) else putString(key, value)
        }.apply()
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean = preferences().getBoolean(key, false)
}
