/*
 * Wraps a teardown action in a handle whose destroy takes effect once.
 */
package app.common.util

/**
 * A handle on a loaded or loading ad; destroy releases the ad behind it.
 */
interface AdController {
    fun destroy()
}

interface AdController2 : AdController {
    fun isDisposed(): Boolean
}

object AdControllers {

    /**
     * A handle whose destroy runs action once; isDisposed is true from then on.
     */
    @JvmStatic
    fun create(action: () -> Unit): AdController2 = object : AdController2 {
        private var disposed = false

        override fun destroy() {
            if (!disposed) {
                // Set before action runs, so a destroy called from inside action, or after an
                // action that threw, does not run it again.
                disposed = true
                action()
            }
        }

        override fun isDisposed(): Boolean = disposed
    }

    @JvmStatic
    fun of(action: () -> Unit): AdController2 = create(action)
}
