/*
 * Colour helpers; withAlpha keeps the low 24 bits, e.g. 0xFF112233 with 0x80 gives 0x80112233.
 */
package lib.common.base.util

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun View.getColorPlus(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

/**
 * This colour with its alpha (0 to 255) replaced.
 */
fun Int.withAlpha(alpha: Int): Int = (this and 0x00FFFFFF) or (alpha shl 24)
