package core.autolayout

import kotlin.reflect.KClass

/**
 * Names the classes that a screen or page is built with, e.g. its presenter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AutoLayoutAnnotation(vararg val value: KClass<*>)
