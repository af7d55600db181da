/*
 * Thin logging and padding helpers; padLeft returns s unchanged when it is already length
 * characters or longer.
 */
package kit.util

import app.logging.Logger

fun logFileD(tag: String, msg: String) {
    Logger.d(tag, msg)
}

/**
 * s padded on the left with pad to length characters, e.g. 7 to 4 gives "   7".
 */
fun padLeft(pad: Char, length: Long, s: String): String = s.padStart(length.toInt(), pad)
