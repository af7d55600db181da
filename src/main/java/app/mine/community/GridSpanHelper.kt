/*
 * Maps an image count to cell width in a 12-column grid: 1→12, 2 or 4→6, 3, 5, 6, 7 or 9→4, 8 or
 * 10–16→3, and anything else, including 0, →2.
 */
package app.mine.community

import com.lanlatra.repository.bean.AppConfig

object GridSpanHelper {
	fun getItemSpanCount(imageCount: Int): Int = spanCountFor(imageCount)

	fun spanCountFor(imageCount: Int): Int {
		if (imageCount == 1) {
			return 12
		} else if (imageCount == 2 || imageCount == 4) {
			return 6
		} else if (imageCount == 3 || imageCount == 5 || imageCount == 6 || imageCount == 7 || imageCount == 9
		) {
			return 4
		}else if (imageCount == 8 || imageCount in 10..16) {
			return 3
		} else {
			return 2
		}
	}
	fun getMaxSpanCount() = if (AppConfig.isUnlimitedImages()) 999 else 9

	fun getSpanCount() = 12

}
