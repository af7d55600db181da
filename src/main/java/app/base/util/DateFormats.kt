/*
 * Formats a date in the device's time zone, year first, with seconds and a 24-hour clock.
 */
package app.base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormats {

    @JvmStatic
    fun format(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date)
}
