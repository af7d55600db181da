/*
 * Names the current theme from SkinManager's current skin, as a string.
 */
package app.theme

import app.lib.basic.util.isNightMode
import app.skin.SkinManager

object ThemeManager {

    /**
     * "night" while the night skin is on, otherwise "light".
     */
    @JvmStatic
    fun current(): String = if (SkinManager.getInstance().isNightMode()) "night" else "light"
}
