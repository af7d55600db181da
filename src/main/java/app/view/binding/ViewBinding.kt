/*
 * Extension functions that put off the findViewById lookup until a property is first read, then
 * cache the view they found. The lazies use no synchronization, so they should be read on one
 * thread. A cached view is also not refreshed if the layout is recreated.
 */
package app.view.binding

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import app.common.page.IFragment
import app.common.util.HolderView

/**
 * 绑定 [Activity]
 */
fun <V : View> Activity.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

/**
 * 绑定 [Dialog]
 */
fun <V : View> Dialog.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

/**
 * 绑定 [View]
 */
fun <V : View> View.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }

/**
 * 绑定 [Fragment] 的 View
 */
fun <V : View> Fragment.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { view!!.findViewById(id) }

/**
 * 绑定 [IFragment]的 View
 */
fun <V : View> IFragment.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById(id) }

fun <V : View> HolderView.bindView(id: Int): Lazy<V> =
    lazy(LazyThreadSafetyMode.NONE) { findView(id) }
