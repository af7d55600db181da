/*
 * Top background view that paints one skin color nearly solid over its upper part and fades it out
 * lower down, and follows skin changes through onSkinChanged.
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

class MeTopBgView3 @JvmOverloads constructor(context: Context?, attributeSet: AttributeSet?) : View(context, attributeSet), SkinChangeable {

    private val gradient = GradientDrawable()

    init {
        gradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        background = gradient
        // In the layout editor preview the skin system is skipped and fixed resource colors are
        // used, so the view still renders there.
        if (isInEditMode) {
            setGradientColors(getColorPlus(R.color.colorMainForeground), getColorPlus(R.color.colorWindowBgNight2))
        } else {
            applySkin(immediately = true, observe = true)
        }
    }

    private fun setMainBgColor(@ColorInt color: Int) {
        gradient.colors = intArrayOf(Color.WHITE, color)
        gradient.invalidateSelf()
    }

    fun setGradientColors(@ColorInt startColor: Int, @ColorInt endColor: Int) {
        // GradientDrawable spaces the four stops evenly, so the top third stays at alpha 255, the
        // middle third drops to 200 and the bottom third fades to 0.
        gradient.colors = intArrayOf(startColor.withAlpha(255), startColor.withAlpha(255), startColor.withAlpha(200), startColor.withAlpha(0))
        gradient.invalidateSelf()
    }

    override fun onSkinChanged(skin: Skin) {
        setGradientColors(skin.getColor(1), getColorPlus(R.color.colorWindowBgNight))
    }
}
