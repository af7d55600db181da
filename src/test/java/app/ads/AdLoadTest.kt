/*
 * Robolectric tests for ad loading: fallback between SDKs on no fill, splash timing, banner fill
 * and close, keeping listeners apart, and reward video order. The SDK no-fill switches are static
 * flags shared by all tests. So each test starts with an empty strategy cache and turns fill back
 * on afterwards. A recording listener turns every callback into a string, so whole call sequences
 * can be compared.
 */
package app.ads

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lanlatra.repository.bean.AppConfig
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Records what an ad listener hears, in order. */
class RecordingListener : AdLoader.AdLoadListener, UnitAdvLoader.UnitAdListener {
    /**
     * Both close callbacks record the same "close", so the sequences do not tell them apart.
     */
    val events = ArrayList<String>()

    override fun onError(message: String?, code: Int) { events += "error $code $message" }
    override fun onAdViewLoaded(adView: View?, ad: TTNativeExpressAd?, adWidth: Float?, adHeight: Float?) { events += "view" }
    override fun onClose() { events += "close" }
    override fun onAdLoaded() { events += "loaded" }
    override fun onAdFailed(error: AdError2?) { events += "failed $error" }
    override fun onAdShow() { events += "reward" }
    override fun onAdClose() { events += "close" }
    override fun onVideoComplete() { events += "complete" }
}

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun clearStrategies() {
        AdStrategy.strategyCache.clear()
    }

    @After
    fun fillAgain() {
        GDTAdSdk.noFill = false
        // Reset after each test, because these flags outlive a test and would starve later loads.
        TTAdSdk.noFill = false
    }

    private fun loadFeed(): List<String> {
        val listener = RecordingListener()
        // qq has weight 1 and toutiao 0, so qq is tried first and toutiao is the fallback.
        AdStrategy.selectStrategy(sources("qq" to 1, "toutiao" to 0)).adLoader
            .loadNativeExpress("index_bookshelf", 1, activity, listener)
        // Runs the callbacks the load posted to the main looper before events is read.
        ShadowLooper.idleMainLooper()
        return listener.events
    }

    @Test
    fun noFillFallsBackToTheNextPlatformThenFails() {
        GDTAdSdk.noFill = true
        assertEquals(listOf("view"), loadFeed())
        TTAdSdk.noFill = true
        // With both sources out of fill, the caller hears a single error with code 20001 rather
        // than two failures.
        assertEquals(listOf("error 20001 no fill"), loadFeed())
    }

    @Test
    fun splashShowsThenDismisses() {
        val container = FrameLayout(activity)
        val seen = ArrayList<String>()
        val helper = SplashHelper.create(container)
        helper.setAdListProvider { sources("qq" to 1) }
        helper.setShowCallback { seen += "show" }
        helper.setDismissCallback { seen += "dismiss" }
        helper.loadSplash(false)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show"), seen)
        assertEquals(1, container.childCount)
        // Advancing the looper clock six seconds is enough for the splash to dismiss itself.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(listOf("show", "dismiss"), seen)
    }

    @Test
    fun bannerFillsTheContainerAndCloses() {
        GDTAdSdk.noFill = true
        val container = FrameLayout(activity)
        container.visibility = View.GONE
        val count = AppConfig.getAppConfig().getReadAdCount()
        val holder = BannerAdHolder("reader")
        holder.showIn(container)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)
        assertNotNull(holder.ad)
        // Showing the banner uses up one of AppConfig's read ad count.
        assertEquals(count - 1, AppConfig.getAppConfig().getReadAdCount())

        val close = ArrayList<View>()
        container.findViewsWithText(close, "×", View.FIND_VIEWS_WITH_TEXT)
        // Tapping the "×" close view hides and empties the container.
        close[0].performClick()
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aSecondBannerCallerHearsItsOwnNoFill() {
        val loader = AdStrategy.selectStrategy(sources("qq" to 1)).adLoader!!
        val first = RecordingListener()
        loader.loadExpressBanner("read_bottom", 1, activity, first)
        ShadowLooper.idleMainLooper()
        GDTAdSdk.noFill = true
        val second = RecordingListener()
        loader.loadExpressBanner("read_bottom", 1, activity, second)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("view"), first.events)
        // The first listener keeps only its own fill. The later no-fill error, code 5004, reaches
        // only the second listener.
        assertEquals(listOf("view", "error 5004 no fill"), second.events)
    }

    @Test
    fun rewardVideoFallsBackThenPlays() {
        GDTAdSdk.noFill = true
        val listener = RecordingListener()
        AdStrategy.selectStrategy(sources("qq" to 1, "toutiao" to 0)).rewardLoader
            .loadByPosKey(activity, "unlock_read_reward_video", listener)
        ShadowLooper.idleMainLooper()
        // onVideoComplete comes before onAdShow, and both come before onAdClose; in this order
        // playRewardVideo would pass true.
        assertEquals(listOf("loaded", "complete", "reward", "close"), listener.events)
    }
}
