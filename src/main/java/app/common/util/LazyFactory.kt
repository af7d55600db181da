/*
 * Exposes Kotlin's synchronized lazy to Java as a static factory.
 */
package app.common.util

object LazyFactory {

    /**
     * A value made on its first read and kept; safe to read from several threads.
     */
    @JvmStatic
    fun <T> create(init: () -> T): Lazy<T> = lazy(init)
}
