/*
 * Applies a normal text color only while the matching theme is current. setNormalColor takes
 * effect only under "light" and setNightNormalColor only under "night". Setting night colors
 * raises textOverrideColor, so applyNormalColor still stores the color through super but no longer
 * calls setTextColor. Setting light colors clears the flag again.
 */
package app.reader.adapter

import android.content.Context
import app.theme.ThemeColorable
import app.theme.ThemeManager
import widget.text.SelectableTextView

internal class ThemeTextView(context: Context) : SelectableTextView(context), ThemeColorable {

    private var textOverrideColor: Boolean = false

    override fun setLightColors(selectedColor: Int, normalColor: Int) {
        super.setLightColors(selectedColor, normalColor)
        textOverrideColor = false
    }

    override fun setNightColors(selectedColor: Int, normalColor: Int) {
        super.setNightColors(selectedColor, normalColor)
        textOverrideColor = true
    }

    fun applyNormalColor(normalColor: Int) {
        super.setNormalColor(normalColor)
        // While night colors are in force, the stored normal color changes but the visible text
        // color does not.
        if (!textOverrideColor) {
            setTextColor(normalColor)
        }
    }

    override fun setNormalColor(normalColor: Int) {
        if ("light" == ThemeManager.current()) {
            applyNormalColor(normalColor)
        }
    }

    fun setNightNormalColor(normalColor: Int) {
        if ("night" == ThemeManager.current()) {
            applyNormalColor(normalColor)
        }
    }
}
