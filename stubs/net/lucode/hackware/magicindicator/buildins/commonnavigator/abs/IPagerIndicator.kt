/*
 * Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles, told where the titles
 * are and how far the pager has scrolled.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.view.View

interface IPagerIndicator {

    /** The title views, in page order; their bounds are read when drawing. */
    fun onTitlesChanged(titles: List<View>)

    /** The pager shows page position, and positionOffset (0 to 1) of the next one. */
    fun onPageScrolled(position: Int, positionOffset: Float)
}
