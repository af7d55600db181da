/*
 * Wraps an ad source list and picks a strategy from it, giving null for a null or empty list.
 */
package app.ads

import com.lanlatra.repository.bean.AdSource

class AdSourceList(val sources: List<AdSource>?) {

    fun toAdvSdk(): AdStrategy? {
        if (sources.isNullOrEmpty()) {
            return null
        }
        return AdStrategy.selectStrategy(sources)
    }

}
