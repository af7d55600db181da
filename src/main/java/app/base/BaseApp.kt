/*
 * Holds one shared instance that reaches the preferences behind SharedPrefs.
 */
package app.base

import android.content.SharedPreferences
import app.data.prefs.SharedPrefs

/**
 * The app's singleton view of its stored settings.
 */
class BaseApp private constructor() {

    fun getPreferences(): SharedPreferences = SharedPrefs.preferences()

    /**
     * Each call gives a new editor; nothing is saved until it is applied.
     */
    fun getPreferencesEditor(): SharedPreferences.Editor = getPreferences().edit()

    companion object {
        private val instance = BaseApp()

        @JvmStatic
        fun getInstance(): BaseApp = instance
    }
}
