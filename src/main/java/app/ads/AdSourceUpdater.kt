/*
 * Removes the source that answered from the list, then points the strategy's retries at the
 * sources left; a null list counts as empty.
 */
@file:JvmName("AdSourceUpdater")

package app.ads

import com.lanlatra.repository.bean.AdSource

@JvmName("updateAdSourceList")
fun AdStrategy.updateAdSourceList(
    list: MutableList<AdSource>?, responseAdSource: AdSource?
) {
    list?.remove(responseAdSource)
    // Retries use the remaining sources; if none are left, retryStrategy is cleared.
    val notEmpty = (list?.size ?: 0) > 0
    this.retryStrategy = if (notEmpty) AdSourceList(list) else null
}
