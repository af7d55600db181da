/*
 * Small view helpers: a pager binding for the indicator, colour lookup, and dp or sp to pixel
 * conversion through the display metrics.
 */
package core.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * Lets the strip follow viewPager.
 */
fun MagicIndicator.bind(viewPager: ViewPager) = ViewPagerHelper.bind(this, viewPager)

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * E.g. 8dp on a density 2.0 screen gives 16f; sp also scales with the user's font size.
 */
fun View.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.spToPx(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
