package app.logging

/**
 * Debug log with this string as the tag.
 */
fun String.logD(msg: String) = Logger.d(this, msg)
