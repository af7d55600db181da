package app.common.util

/**
 * A lazy value without locking, for values read on one thread.
 */
fun <T> lazyLite(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, init)
