/*
 * Applies a skin down a view tree: the view itself when SkinChangeable, the binders on the top
 * view only, and with recursive every descendant without binders. observe repeats the same work
 * through SkinManager for later skins.
 */
package app.ui.skin

import android.view.View
import android.view.ViewGroup
import app.skin.SkinBinder
import app.skin.SkinManager

/**
 * Applies the current skin to this view (if it is SkinChangeable) and through binders; with
 * recursive, to its children too; with observe, again on every skin change while the view lives.
 */
fun View.applySkin(
    binders: List<SkinBinder<*>> = emptyList(),
    recursive: Boolean = false,
    immediately: Boolean = true,
    observe: Boolean = false
) {
    if (immediately) applySkin(this, binders, recursive, SkinManager.getInstance().currentSkin)
    if (observe) SkinManager.getInstance().observe(this) { view, skin -> applySkin(view, binders, recursive, skin) }
}

@Suppress("UNCHECKED_CAST")
private fun applySkin(view: View, binders: List<SkinBinder<*>>, recursive: Boolean, skin: Skin) {
    (view as? SkinChangeable)?.onSkinChanged(skin)
    // Unchecked cast: each binder is called with a View, so its T must accept one.
    binders.forEach { (it as SkinBinder<View>).bindNavigator(null, view, skin) }
    if (recursive && view is ViewGroup) {
        for (i in 0 until view.childCount) applySkin(view.getChildAt(i), emptyList(), true, skin)
    }
}
