/*
 * Stores the given time as the ReaderInfo's reading time, whatever its value.
 */
package app.reading.time

import com.lanlatra.novel.sharebean.ReaderInfo

fun ReaderInfo.applyReadingTime(time: Long) {
    if (time != 0L && time >= getReadingTime()) {
        setReadingTime(time)
    } else {
        setReadingTime(time)
    }
}
