/*
 * Registration happens at call time rather than at a lifecycle event, and unregistering waits for
 * ON_DESTROY. The owner therefore receives bus events from now until it is destroyed, including
 * while it is stopped.
 */
package com.lanlatra.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.hwangjr.rxbus.Bus

/**
 * Registers owner's subscriber methods on this bus now and unregisters them when owner is
 * destroyed.
 */
fun Bus.bindSubscriber(owner: LifecycleOwner) {
    register(owner)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) unregister(owner)
    })
}
