/*
 * Adds nothing to TextView; it is open so that other views can extend it.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

open class CommonTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
