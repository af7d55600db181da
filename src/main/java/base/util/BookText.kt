/*
 * Book text helpers. The dp conversion adds 0.5 before truncating, so 2 dp at density 2.75 gives 6
 * pixels.
 */
package base.util

import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This time in milliseconds, in pattern.
 */
fun Long.formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(this))

/**
 * Only 1 gives 已完结, and every other value gives 连载中.
 */
fun Int.getBookStateText(): String = if (this == 1) "已完结" else "连载中"

/**
 * dp in pixels.
 */
fun toIntOrPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
