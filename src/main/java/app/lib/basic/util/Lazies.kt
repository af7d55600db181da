package app.lib.basic.util

/**
 * A value made on its first read and kept.
 */
fun <T> simpleLazy(init: () -> T): Lazy<T> = lazy(init)
