/*
 * Maps a book status code to the label shown to readers.
 */
package app.common.util

object StringUtils {

    /**
     * A book's status as shown: 1 is finished, anything else still running.
     */
    @JvmStatic
    fun formatStatus(status: Int): String = if (status == 1) "已完结" else "连载中"
}
