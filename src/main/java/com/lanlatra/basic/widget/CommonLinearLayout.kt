/*
 * Adds nothing to LinearLayout; the two-argument constructor lets XML inflate it.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class CommonLinearLayout(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
