/*
 * Tracks skinned views in a WeakHashMap, so a registered view can still be garbage-collected, and
 * applies the current skin from SkinManager on request.
 */
package core.skin.support

import android.view.View
import app.skin.SkinManager
import java.util.WeakHashMap

/**
 * Keeps the skinned views and applies the current skin to them.
 */
class SkinHelper private constructor() {

    private val attrs = WeakHashMap<View, SkinAttr>()

    /**
     * Registers the view once and applies the current skin at once.
     */
    fun setAttr(attr: SkinAttr) {
        attrs[attr.view] = attr
        applyTo(attr.view)
    }

    fun applyTo(view: View) {
        val attr = attrs[view] ?: return
        // Only whole-view attributes on SkinView views are applied; attr and res are not read
        // here.
        if (attr.wholeView && view is SkinView) {
            view.applySkin(SkinManager.getInstance().currentSkin)
        }
    }

    companion object {
        private val instance = SkinHelper()

        @JvmStatic
        fun get(): SkinHelper = instance
    }
}
