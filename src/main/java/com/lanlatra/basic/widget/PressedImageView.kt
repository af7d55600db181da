/*
 * Alpha follows the pressed state: 0.5 while pressed and back to full 1 when released, applied
 * after the superclass updates its state.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image button that dims while pressed.
 */
class PressedImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alpha = if (pressed) 0.5f else 1f
    }
}
