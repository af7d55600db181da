/*
 * The oval is taken from the view's width and height, so a non-square view is clipped to an
 * ellipse, not a circle. clipToOutline makes drawing follow that outline.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/**
 * An image clipped to a circle.
 */
class CircleImageView(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        clipToOutline = true
    }
}
