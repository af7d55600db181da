/*
 * Stand-in for MagicIndicator's CommonNavigator: a horizontally scrollable row of the adapter's
 * titles (sharing the width evenly in adjust mode) with the adapter's indicator over them. As the
 * pager scrolls, the title being left and the one being entered are told how far (onLeave,
 * onEnter), the selected one is told it is selected and scrolled into the middle.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context?) : HorizontalScrollView(context) {

    var isAdjustMode = false

    /**
     * Setting the adapter builds the strip at once with the isAdjustMode of that moment, so adjust
     * mode set afterwards takes effect only at the next notifyDataSetChanged; the library builds
     * the titles when the navigator is attached to its MagicIndicator, so there the order of these
     * two setters before attaching does not matter.
     */
    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val titleRow = LinearLayout(context)
    private val strip = FrameLayout(context)
    private val titles = ArrayList<View>()
    private var indicator: IPagerIndicator? = null
    private var current = 0
    private var lastScroll = 0f

    /** How far each title is selected, 0 to 1; -1 before it was first told. */
    private var entered = FloatArray(0)

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        strip.addView(titleRow, FrameLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        addView(strip, LayoutParams(WRAP_CONTENT, MATCH_PARENT))
    }

    /** Builds the titles and the indicator again from the adapter. */
    fun notifyDataSetChanged() {
        val adapter = adapter ?: return
        titleRow.removeAllViews()
        titles.clear()
        (indicator as? View)?.let { strip.removeView(it) }
        for (index in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, index) as View
            titles += title
            titleRow.addView(title, if (isAdjustMode) LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT))
        }
        titleRow.layoutParams.width = if (isAdjustMode) MATCH_PARENT else WRAP_CONTENT
        indicator = adapter.getIndicator(context).also {
            it.onTitlesChanged(titles)
            strip.addView(it as View, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        entered = FloatArray(titles.size) { -1f }
        onPageScrolled(current, 0f)
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        val leftToRight = position + positionOffset >= lastScroll
        lastScroll = position + positionOffset
        indicator?.onPageScrolled(position, positionOffset)
        titles.forEachIndexed { index, view ->
            val amount = when (index) {
                position -> 1 - positionOffset
                position + 1 -> positionOffset
                else -> 0f
            }
            val title = view as IPagerTitleView
            if (amount > entered[index]) {
                title.onEnter(index, titles.size, amount, leftToRight)
            } else if (amount < entered[index]) {
                title.onLeave(index, titles.size, 1 - amount, leftToRight)
            }
            entered[index] = amount
        }
    }

    fun onPageSelected(position: Int) {
        current = position
        titles.forEachIndexed { index, view ->
            if (index == position) (view as IPagerTitleView).onSelected(index, titles.size)
            else (view as IPagerTitleView).onDeselected(index, titles.size)
        }
        titles.getOrNull(position)?.let { smoothScrollTo((it.left + it.right - width) / 2, 0) }
    }
}
