/*
 * A pager tab title that adds text-size scaling and an optional bold switch to its parent's colour
 * transition. As the pager scrolls, the size moves between normalTextSize and selectedTextSize, in
 * pixels. Bold flips at the halfway point.
 */
package widget.text

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

internal open class SelectableTextView(context: Context) : ColorTransitionPagerTitleView(context) {
    var selectedBold = false
    var selectedTextSize = -1f
    var normalTextSize = -1f

    /**
     * Has no effect unless selectedBold is true.
     */
    private fun setBold(bold: Boolean) {
        if (selectedBold) {
            if (bold) setTypeface(null, Typeface.BOLD) else setTypeface(
                null,
                Typeface.NORMAL
            )
        }
    }

    override fun onEnter(index: Int, totalCount: Int, positionOffset: Float, isLeftToRight: Boolean) {
        super.onEnter(index, totalCount, positionOffset, isLeftToRight)
        interpolateTextSize(selectedTextSize, normalTextSize, positionOffset)
        // Turns bold once the tab is more than halfway entered.
        setBold(positionOffset > 0.5f)
    }

    override fun onLeave(index: Int, totalCount: Int, positionOffset: Float, isLeftToRight: Boolean) {
        super.onLeave(index, totalCount, positionOffset, isLeftToRight)
        interpolateTextSize(normalTextSize, selectedTextSize, positionOffset)
        setBold(positionOffset < 0.5f)
    }

    /**
     * Takes endValue first. If either size is still -1, the text size is left unchanged. For
     * example, onEnter with normal 30, selected 40 and offset 0.25 gives 30 + 10 × 0.25 = 32.5 px.
     */
    fun interpolateTextSize(endValue: Float, startValue: Float, positionOffset: Float) {
        if (startValue != -1f && endValue != -1f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                startValue + (endValue - startValue) * positionOffset)
        }
    }
}
