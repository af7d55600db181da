/*
 * Formats one timestamp relative to the device clock.
 */
package base.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How long ago the time ms (epoch milliseconds) was: 刚刚, n分钟前, n小时前, n天前, then the date.
 */
fun formatTime(ms: Long): String {
    // Division rounds toward zero, so 119 minutes gives 1小时前, and a future time gives zero or a
    // negative count, which reads 刚刚.
    val minutes = (System.currentTimeMillis() - ms) / 60_000
    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        minutes < 24 * 60 -> "${minutes / 60}小时前"
        minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)}天前"
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(ms))
    }
}
