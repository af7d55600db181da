/*
 * Single-method interface for pages that take part in back-press handling.
 */
package app.novel.basic.util

/**
 * A page that may consume the back press; true when it did.
 */
interface BackPressedHandler {
    fun onBackPressed(): Boolean
}
