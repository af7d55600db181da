/*
 * Holds the view given at construction; onCreate does nothing unless overridden.
 */
package app.lib.basic.mvp

/**
 * A screen's presenter; the screen calls onCreate once its views are set up.
 */
open class BasePresenter<V>(private val view: V) {

    fun getView(): V = view

    open fun onCreate() {
    }
}
