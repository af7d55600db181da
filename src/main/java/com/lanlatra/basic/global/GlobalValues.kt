/*
 * Keeps the latest value published for each class and a list of callbacks for each class. publish
 * overwrites the value, then calls every callback with false. observe appends a wrapped callback
 * and arranges its removal when the owner reaches ON_DESTROY. It then calls the callback with the
 * stored value and true; that value is null if nothing was published or if null was published.
 */
package com.lanlatra.basic.global

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * App-wide values by their class (e.g. the signed-in User), and who watches them.
 */
object GlobalValues {

    private val values = HashMap<Class<*>, Any?>()
    private val observers = HashMap<Class<*>, MutableList<(Any?, Boolean) -> Unit>>()

    /**
     * Sets the value of cls (null: none) and tells its observers.
     */
    @JvmStatic
    fun <T> publish(cls: Class<T>, value: T?) {
        values[cls] = value
        // The loop runs over a copy of the list, so a callback that adds or removes observers
        // during publish does not disturb the iteration.
        observers[cls]?.toList()?.forEach { it(value, false) }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> observe(owner: LifecycleOwner, cls: Class<T>, callback: (T?, Boolean) -> Unit) {
        val observer = { value: Any?, first: Boolean -> callback(value as T?, first) }
        observers.getOrPut(cls) { mutableListOf() } += observer
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers[cls]?.remove(observer)
        })
        // This first call happens after registration, so a publish made from inside this callback
        // reaches it again, this time with false.
        observer(values[cls], true)
    }
}

/**
 * Calls callback at once with the current value of cls (second argument true), then on each
 * change (false), until this owner is destroyed.
 */
fun <T> LifecycleOwner.observeGlobal(cls: Class<T>, callback: (T?, Boolean) -> Unit) =
    GlobalValues.observe(this, cls, callback)
