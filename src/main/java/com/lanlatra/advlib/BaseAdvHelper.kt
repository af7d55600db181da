/*
 * Subclasses share the context, and mAdvContainer must be set before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.lanlatra.advlib

import android.content.Context
import android.view.ViewGroup

/**
 * Base of the ad helpers: the context they run in and the container their ad goes into.
 */
open class BaseAdvHelper<T>(protected val context: Context) {
    lateinit var mAdvContainer: ViewGroup
}
