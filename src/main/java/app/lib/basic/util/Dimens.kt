package app.lib.basic.util

import android.content.Context
import android.util.TypedValue

/**
 * value sp in pixels.
 */
fun sp(context: Context, value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)
