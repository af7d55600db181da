/*
 * Builds and caches the helper objects that a class lists in its AutoLayoutAnnotation.
 * autoLayoutOf makes them on the first call per owner and returns the cached list afterwards. A
 * lifecycle observer drops the entry on destroy. bindAutoLayout forces that first call at
 * ON_CREATE.
 */
package core.autolayout

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private val made = HashMap<Any, List<Any>>()

/**
 * The objects named by owner's AutoLayoutAnnotation, made once each from owner's context (a
 * Context itself, or a fragment's), with owner as their view where they take one (setView). They
 * are kept until owner is destroyed.
 */
fun autoLayoutOf(owner: Any): List<Any> = made.getOrPut(owner) {
    (owner as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) made.remove(owner)
    })
    // A fragment must be attached here, since requireContext throws otherwise; any other owner
    // must be a Context, or the cast throws.
    val context = (owner as? Fragment)?.requireContext() ?: owner as Context
    // An owner without the annotation fails at !!; each named class needs a public constructor
    // that takes a Context.
    owner.javaClass.getAnnotation(AutoLayoutAnnotation::class.java)!!.value.map { type ->
        type.java.getConstructor(Context::class.java).newInstance(context).also { instance ->
            instance.javaClass.methods.find { it.name == "setView" && it.parameterTypes.singleOrNull()?.isInstance(owner) == true }
                ?.invoke(instance, owner)
        }
    }
}

/**
 * Makes owner's annotated objects as soon as it is created.
 */
fun bindAutoLayout(owner: LifecycleOwner) {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE) autoLayoutOf(owner)
    })
}
