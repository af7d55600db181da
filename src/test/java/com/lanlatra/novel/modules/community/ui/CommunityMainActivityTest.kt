/*
 * Checks CommunityMainActivity's bottom navigation and its exit on a second back press. The first
 * test reads the four tab titles, taps the third tab and checks the pager position, the selected
 * states and the fragment there. The second presses back twice, one second apart, and expects a
 * toast and then finishing.
 */
package com.lanlatra.novel.modules.community.ui

import android.os.Looper
import app.mine.MineTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommunityMainActivityTest {

    @Test
    fun fourTabsSwitchThePages() {
        val controller = Robolectric.buildActivity(CommunityMainActivity::class.java).setup()
        val activity = controller.get()
        val tabs = activity.bottomNavBar.tabs

        assertEquals(listOf("首页", "分享", "圈子", "我的"), tabs.map { it.titleView.text.toString() })
        assertEquals(4, activity.pagerAdapter.itemCount)
        assertTrue(tabs[0].titleView.isSelected)

        tabs[2].performClick()
        // The tab switch is posted, so the looper must run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, activity.viewPager.currentItem)
        assertTrue(tabs[2].titleView.isSelected)
        assertFalse(tabs[0].titleView.isSelected)
        // The pages are the tab fragments of the /index/page* routes.
        assertTrue(activity.pagerAdapter.getFragment(2) is MineTabFragment)
        controller.destroy()
    }

    @Test
    fun secondBackWithinTwoSecondsExits() {
        val controller = Robolectric.buildActivity(CommunityMainActivity::class.java).setup()
        val activity = controller.get()

        activity.onBackPressed()
        assertEquals("再按一次返回键退出App", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // One second is inside the two-second window, so the next back press exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        controller.destroy()
    }
}
