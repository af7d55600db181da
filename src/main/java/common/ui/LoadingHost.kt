/*
 * Two calls a screen implements to switch its loading state on and off.
 */
package common.ui

/**
 * A screen that can show a loading state while work runs.
 */
interface LoadingHost {
    fun showLoading()

    fun hideLoading()
}
