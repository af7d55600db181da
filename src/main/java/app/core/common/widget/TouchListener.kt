/*
 * Implementers must handle all five events; none has a default body.
 */
package app.core.common.widget

/**
 * What a reading view reports of the taps on it: by third of its width, the menu toggle of a
 * centre tap, and a cancelled gesture.
 */
interface TouchListener {
    fun onLeftClick()

    fun onCenterClick()

    fun onRightClick()

    fun onMenuToggle()

    fun cancel()
}
