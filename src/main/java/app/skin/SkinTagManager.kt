/*
 * Tints tracked views' backgrounds with colour 2 of the current skin: track wraps the view in a
 * SkinTag, tints it at once, and keeps the tag in a set until untrack. Tags compare by identity,
 * so tracking one view twice keeps two tags.
 */
package app.skin

import android.view.View
import core.skin.support.SkinUtils
import java.lang.ref.WeakReference

/**
 * A view whose background follows the skin while it is tracked.
 */
class SkinTag internal constructor(view: View) {
    private val view = WeakReference(view)

    /**
     * Tints the view's background with the skin's secondary colour.
     */
    internal fun apply() {
        // mutate() keeps the tint off other views sharing the same drawable.
        SkinUtils.setTint(view.get()?.background?.mutate(), SkinManager.getInstance().currentSkin.getColor(2))
    }
}

class SkinTagManager private constructor() {

    private val tags = mutableSetOf<SkinTag>()

    /**
     * Applies the current skin to the view's background and keeps it tracked.
     */
    fun track(view: View): SkinTag = SkinTag(view).also {
        tags.add(it)
        it.apply()
    }

    fun untrack(tag: SkinTag) {
        tags.remove(tag)
    }

    companion object {
        private val instance = SkinTagManager()

        @JvmStatic
        fun getInstance(): SkinTagManager = instance
    }
}
