/*
 * Top background view that paints a black scrim fading toward the bottom in even steps. It
 * registers with the skin system, but onSkinChanged reads no color from the skin and passes the
 * black resource again, so the look is the same under every skin.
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

class MeTopBgView4 @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet), SkinChangeable {

    private val gradient = GradientDrawable()

    init {
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        background = gradient
        // Editor previews skip applySkin and build the gradient straight from the black resource,
        // which gives the same result as onSkinChanged at runtime.
        if (isInEditMode) {
            setGradientColors(getColorPlus(R.color.colorBlack), getColorPlus(R.color.colorBlack))
        } else {
            applySkin(immediately = true, observe = true)
        }
    }

    private fun setMainBgColor(@ColorInt color: Int) {
        gradient.colors = intArrayOf(Color.WHITE, color)
        gradient.invalidateSelf()
    }

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // Seven evenly spaced stops step alpha down by 20, from 120 of 255 (about 47%) at the top
        // to 0 at the bottom, one stop per sixth of the height.
        gradient.colors = intArrayOf(startColor.withAlpha(120), startColor.withAlpha(100),
            startColor.withAlpha(80), startColor.withAlpha(60), startColor.withAlpha(40), startColor.withAlpha(20), startColor.withAlpha(0))

        gradient.invalidateSelf()
    }

    override fun onSkinChanged(skin: Skin) {
        setGradientColors(getColorPlus(R.color.colorBlack), getColorPlus(R.color.colorBlack))
    }
}
