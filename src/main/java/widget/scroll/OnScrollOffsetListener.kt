/*
 * A callback with one method that receives a container's scroll offset.
 */
package widget.scroll

/**
 * Told how far a scrolling container has scrolled.
 */
interface OnScrollOffsetListener {
    fun onScrollOffset(offset: Float)
}
