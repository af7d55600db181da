/*
 * Tests SplashActivity from a launcher intent through the agreement dialog and the splash ad to
 * CommunityMainActivity. Accepting the dialog starts analytics, counted through UMConfigure init
 * logs, and puts the splash ad in its container. After the ad time, the main screen intent is
 * started and the splash finishes. The no-ad test sets noFill on both ad SDKs and expects the main
 * screen at once, and fill resets those flags after each test.
 */
package com.lanlatra.novel.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import apiserver.ServerRule
import apiserver.await
import app.circle.content.CircleContentFragment
import app.circle.content.shown
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.lanlatra.novel.modules.community.ui.CommunityMainActivity
import com.qq.e.comm.managers.GDTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val api = ServerRule()

    @After
    fun fill() {
        GDTAdSdk.noFill = false
        TTAdSdk.noFill = false
    }

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent for the app package, as a home-screen tap sends.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun SplashActivity.nextScreen(): Intent = await { shadowOf(this).nextStartedActivity }

    @Test
    fun fromTheLauncherThroughTheSplashAdToTheFeed() {
        val topic = api.server.community.addTopic("热门")
        api.server.community.addPost(ServerRule.OTHER, "第一条帖子", listOf(topic))
        val splash = launch()
        // Before agreement, no analytics init is logged.
        assertFalse(ShadowLog.getLogsForTag("UMConfigure").any { it.msg.startsWith("init:") })

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the accept click on the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").count { it.msg.startsWith("init:") })
        // The splash container has a child once the ad is shown.
        assertTrue(splash.findViewById<android.view.ViewGroup>(com.lanlatra.novel.R.id.fl_splash_container).childCount > 0)
        assertFalse(splash.isFinishing)

        // Six seconds lets the splash ad run its course before the main screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val main = splash.nextScreen()
        assertEquals(CommunityMainActivity::class.java.name, main.component!!.className)
        assertTrue(splash.isFinishing)
        val controller = Robolectric.buildActivity(CommunityMainActivity::class.java, main).setup()
        val feed = await {
            // The feed is the CircleContentFragment inside the first page's fragment; null until
            // it is attached.
            controller.get().pagerAdapter.getFragment(0)?.childFragmentManager?.fragments?.filterIsInstance<CircleContentFragment>()?.firstOrNull()
        }
        assertEquals(listOf("第一条帖子"), feed.shown())
        controller.destroy()

        // Agreed once: the next launch asks no more, and analytics is started only once.
        launch()
        // Only the first launch's dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(1, ShadowLog.getLogsForTag("UMConfigure").count { it.msg.startsWith("init:") })
    }

    @Test
    fun withNoAdTheMainScreenOpensAtOnce() {
        GDTAdSdk.noFill = true
        TTAdSdk.noFill = true
        val splash = launch()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertEquals(CommunityMainActivity::class.java.name, splash.nextScreen().component!!.className)
    }
}
