/*
 * Top background view whose GradientDrawable fades one color from partial opacity at the top to
 * transparent at the bottom, with the color taken from the skin in onSkinChanged.
 */
package com.lanlatra.novel.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import app.ui.skin.Skin
import app.ui.skin.SkinChangeable
import app.ui.skin.applySkin
import com.lanlatra.novel.R
import lib.common.base.util.getColorPlus
import lib.common.base.util.withAlpha

class MeTopBgView2 @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet), SkinChangeable {

    private val gradient = GradientDrawable()

    init {
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        background = gradient
        // Gives the drawable colors from a resource before applySkin runs, so the view has a
        // gradient even before any skin color reaches it.
        setGradientColors(getColorPlus(R.color.colorDefaultNightLine), getColorPlus(R.color.colorDefaultNightLine))
        applySkin(immediately = true, observe = true)
    }

    private fun setMainBgColor(@ColorInt color: Int) {
        gradient.colors = intArrayOf(Color.WHITE, color)
        gradient.invalidateSelf()
    }

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // Both stops come from startColor, with alpha 60 at the top and 0 at the bottom, so the
        // view shows a faint tint of one hue.
        gradient.colors = intArrayOf(startColor.withAlpha(60), startColor.withAlpha(0))
        gradient.invalidateSelf()
    }

    override fun onSkinChanged(skin: Skin) {
        setGradientColors(skin.getColor(1), skin.getColor(2))
    }
}
