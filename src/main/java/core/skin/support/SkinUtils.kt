/*
 * Tints a drawable in place; a null drawable is ignored.
 */
package core.skin.support

import android.graphics.drawable.Drawable

object SkinUtils {

    @JvmStatic
    fun setTint(drawable: Drawable?, color: Int) {
        drawable?.setTint(color)
    }
}
