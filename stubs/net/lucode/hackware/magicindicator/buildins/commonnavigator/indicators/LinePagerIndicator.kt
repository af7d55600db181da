/*
 * Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom of the strip,
 * under the current title, sliding to the next one as the pager scrolls. In MODE_EXACTLY the line
 * is lineWidth wide, otherwise as wide as the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context?) : View(context), IPagerIndicator {

    var lineWidth = 0f
    var lineHeight = 0f
    var roundRadius = 0f
    var mode = 0

    private var colors = intArrayOf(Color.BLACK)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var titles: List<View> = emptyList()
    private var position = 0
    private var positionOffset = 0f

    fun setColors(vararg colors: Int) {
        this.colors = colors
        invalidate()
    }

    override fun onTitlesChanged(titles: List<View>) {
        this.titles = titles
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.positionOffset = positionOffset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val from = titles.getOrNull(position) ?: return
        val to = titles.getOrNull(position + 1) ?: from
        val center = between((from.left + from.right) / 2f, (to.left + to.right) / 2f)
        // Any mode but MODE_EXACTLY uses the titles' full widths, as the library's MODE_MATCH_EDGE
        // does; its text-sized mode is not told apart.
        val width = if (mode == MODE_EXACTLY) lineWidth else between(from.width.toFloat(), to.width.toFloat())
        // Not blended toward the next title's colour as in the library: the colour jumps when
        // position changes.
        paint.color = colors[position % colors.size]
        canvas.drawRoundRect(center - width / 2, height - lineHeight, center + width / 2, height.toFloat(),
            roundRadius, roundRadius, paint)
    }

    private fun between(start: Float, end: Float) = start + (end - start) * positionOffset

    companion object {
        const val MODE_EXACTLY = 2
    }
}
