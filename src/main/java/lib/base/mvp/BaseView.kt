package lib.base.mvp

/**
 * A screen a presenter reports to.
 */
interface BaseView {
    /**
     * A request of the presenter failed.
     */
    fun onError(e: Throwable?, tag: Any?) {}
}
