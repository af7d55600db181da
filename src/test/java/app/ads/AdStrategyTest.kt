/*
 * Robolectric tests for how AdStrategy picks an SDK from weighted ad sources, how a pick retries
 * the other source, and how unknown position keys fail. The sources helper builds AdSource objects
 * through Gson from type and weight pairs.
 */
package app.ads

import android.app.Activity
import com.google.gson.Gson
import com.lanlatra.repository.bean.AdSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

fun sources(vararg s: Pair<String, Int>): MutableList<AdSource> =
    s.mapTo(ArrayList()) { Gson().fromJson("""{"type":"${it.first}","weight":${it.second}}""", AdSource::class.java) }

@RunWith(RobolectricTestRunner::class)
class AdStrategyTest {

    @Before
    fun clearStrategies() {
        AdStrategy.strategyCache.clear()
    }

    @Test
    fun strategyByTypeAndWeight() {
        assertTrue(AdStrategy.selectStrategy(sources("qq" to 1)) is GdtAdSdk)
        assertTrue(AdStrategy.selectStrategy(sources("toutiao" to 1)) is TtAdSdk)
        assertTrue(AdStrategy.selectStrategy(sources("taodou" to 1)) is AppAdvSdk)
        assertTrue(AdStrategy.selectStrategy(sources("baidu" to 1)) is DefaultAdvSdk)
        assertTrue(AdStrategy.selectStrategy(sources("kuaishou" to 1)) is TtAdSdk)
        // With every weight zero, this list still gives GdtAdSdk.
        assertTrue(AdStrategy.selectStrategy(sources("qq" to 0, "toutiao" to 0)) is GdtAdSdk)
        repeat(10) {
            // A null or empty list still yields one of the two main SDKs.
            val any = AdStrategy.selectStrategy(if (it % 2 == 0) null else sources())
            assertTrue(any is GdtAdSdk || any is TtAdSdk)
        }
        val tt = (1..1000).count { AdStrategy.selectStrategy(sources("toutiao" to 1, "qq" to 3)) is TtAdSdk }
        // The expected share is 1/(1+3), about 250 of 1000. The standard deviation is about 14, so
        // 180..320 allows roughly five of them either way.
        assertTrue("toutiao chosen $tt of 1000", tt in 180..320)
    }

    @Test
    fun chosenStrategyRetriesTheOtherSourceOnce() {
        val first = AdStrategy.selectStrategy(sources("qq" to 1, "toutiao" to 0))
        assertTrue(first is GdtAdSdk)
        assertTrue(first.hasRetry())
        val next = first.retry()
        assertTrue(next is TtAdSdk)
        // The fallback has no further retry, so a pick tries at most two sources.
        assertFalse(next!!.hasRetry())
    }

    @Test
    fun unknownPosKeyFails() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val strategy = AdStrategy.selectStrategy(sources("qq" to 1))
        assertEquals("1001", strategy.getPosId("index_bookshelf"))
        // The failure is thrown synchronously from loadByPosKey rather than passed to the
        // listener.
        val e = assertThrows(RuntimeException::class.java) {
            strategy.rewardLoader.loadByPosKey(activity, "no_such_key", RecordingListener())
        }
        assertEquals("not found posid:no_such_key", e.message)
    }
}
