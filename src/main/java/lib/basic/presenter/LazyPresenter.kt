package lib.basic.presenter

import core.autolayout.autoLayoutOf

/**
 * The presenter named first by host's AutoLayoutAnnotation, made on first use with host as its
 * view.
 */
@Suppress("UNCHECKED_CAST")
fun <T> lazyPresenter(host: Any): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { autoLayoutOf(host).first() as T }
