/*
 * Keeps one process-wide skin and pushes every newly assigned one to registered views. Observers
 * sit in a WeakHashMap keyed by view, so an entry can go once its view is otherwise unreachable,
 * and observing a view again replaces its callback.
 */
package app.skin

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import app.ui.skin.Skin
import java.util.WeakHashMap
import common.app.AppContext

/**
 * Holds the skin in use.
 */
class SkinManager private constructor() {

    var currentSkin: Skin = DEFAULT_SKIN
        set(value) {
            field = value
            // Iterates over a copy, so a callback may add or drop observers without breaking the
            // loop.
            observers.entries.toList().forEach { (view, apply) -> apply(view, value) }
        }

    private val observers = WeakHashMap<View, (View, Skin) -> Unit>()

    /**
     * apply runs with the view and the new skin on every skin change while the view lives.
     */
    fun observe(view: View, apply: (View, Skin) -> Unit) {
        observers[view] = apply
    }

    fun getPreferences(): SharedPreferences =
        AppContext.getContext().getSharedPreferences("skin", Context.MODE_PRIVATE)

    companion object {
        val DEFAULT_SKIN = Skin(
            "default",
            intArrayOf(Color.WHITE, Color.parseColor("#FF5C6C"), Color.parseColor("#FFB300"))
        )

        private val instance = SkinManager()

        @JvmStatic
        fun getInstance(): SkinManager = instance
    }
}
