/*
 * Ad helpers: the screen width in dp, the size a listener asks for, and a random pick of an ad
 * source in proportion to each source's weight.
 */
@file:JvmName("AdUtilsKt")

package app.ads

import android.content.Context
import app.common.util.ListUtils
import app.common.util.ScreenUtils
import com.lanlatra.repository.bean.AdSource
import kotlin.random.Random

/**
 * Screen width in density-independent pixels. For example, 1080 pixels at density 3 gives 360.
 */
val Context.defaultWidth: Float
    get() = ScreenUtils.getScreenWidth(this) / resources.displayMetrics.density

/**
 * Only a SizedAdListener carries a size; any other listener, or null, gives null.
 */
fun toAdSize(listener: AdLoader.AdLoadListener?): AdSize? {
    return if (listener is AdLoader.SizedAdListener) listener.size else null
}

@JvmName("pickRandomAdSource")
fun List<AdSource>.random(): AdSource? {
    if (isEmpty()) {
        return null
    }
    if (size == 1) {
        return get(0)
    }
    var total = 0
    this.forEach {
        total += it.getWeight()
    }
    // Weighted pick: with weights 1 and 3 the total is 4, so flag 0 picks the first source and
    // flags 1 to 3 pick the second. With all weights 0 no flag is below a total, so the first
    // source is picked.
    var flag = if (total > 0) Random.nextInt(total) else 0
    // The running total restarts, so this pass returns the first source whose cumulative weight
    // exceeds flag.
    total = 0
    this.forEach {
        total += it.getWeight()
        if (flag < total) {
            return it
        }
    }

    return ListUtils.getOrNull(this, 0)
}
