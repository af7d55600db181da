/*
 * Keeps one timestamp in the app preferences under a fixed key and reports either the seconds
 * since it or its formatted date. saveTime stores the current time, not adEndTime. With no saved
 * value the base is 0, so the elapsed time counts from the epoch.
 */
package app.ads.timing

import app.base.BaseApp
import app.base.util.DateFormats
import java.util.Date

/**
 * 自定义广告的使用时长
 */
class UseTimeStore {

    companion object {
        private val dailyUsePrefName = "NEW-USE_READ_AD"

        fun reset() {
        }

        fun clear() {
        }

        fun saveTime(adEndTime: Long) {
            saveCurrentTime()
        }

        fun getElapsedSeconds(): Long {
            val timeOld = BaseApp.getInstance().getPreferences().getLong(dailyUsePrefName, 0)
            val time = System.currentTimeMillis()
            // Integer division truncates: 1999 ms since the save gives 1 second.
            return (time - timeOld) / 1000
        }

        fun getLastReadDate(): String {
            val time = BaseApp.getInstance().getPreferences().getLong(dailyUsePrefName, 0)
            return DateFormats.format(Date(time))
        }

        fun saveCurrentTime() {
            BaseApp.getInstance().getPreferencesEditor()
                .putLong(dailyUsePrefName, System.currentTimeMillis())
                .apply()
        }
    }
}
