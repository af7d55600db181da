package app.ads

import com.lanlatra.repository.bean.AdSource

fun AdStrategy.createAdvRetryBean(
    list: List<AdSource>?, responseAdSource: AdSource?
) {
    list?.remove(responseAdSource)
    // Retries use the remaining sources; if none are left, retryStrategy is cleared.
    val notEmpty = (list?.size ?: 0) > 0
    this.retryStrategy = if (notEmpty) AdSourceList(list) else null
}
