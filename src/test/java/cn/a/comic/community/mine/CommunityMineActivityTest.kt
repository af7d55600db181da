/*
 * Checks that CommunityMineActivity opens at the tab given by the position extra and that each tab
 * lists only ME's posts of its own kind. ME's type-2 post, ME's default-type post and one post by
 * OTHER are seeded. Position 1 shows only the type-2 post, and tapping the indicator tab found by
 * its text switches to the default-type one.
 */
package cn.a.comic.community.mine

import android.content.Intent
import android.view.View
import apiserver.ServerRule
import apiserver.ServerRule.Companion.ME
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.circle.content.shown
import app.circle.list.CircleTopicListFragment
import com.lanlatra.novel.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommunityMineActivityTest {

    @get:Rule
    val rule = ServerRule()

    @Test
    fun opensAtTheGivenTabAndListsOnlyTheMembersOwnPostsOfEachTab() {
        val store = rule.server.community
        val topic = store.addTopic("热门")
        store.addPost(ME, "我的帖子", listOf(topic))
        store.addPost(ME, "我的漫评", listOf(topic), type = 2)
        store.addPost(OTHER, "别人的帖子", listOf(topic))
        val intent = Intent().putExtra("position", 1)
        val screen = Robolectric.buildActivity(CommunityMineActivity::class.java, intent).setup().get()
        // Only the resumed list fragment is taken, so the current tab's page is read and not
        // another kept page.
        fun page() = await { screen.supportFragmentManager.fragments.filterIsInstance<CircleTopicListFragment>().firstOrNull { it.isResumed } }

        assertEquals(listOf("我的漫评"), page().shown())
        val tab = ArrayList<View>().apply { screen.findViewById<View>(R.id.indicator).findViewsWithText(this, "我的发布", View.FIND_VIEWS_WITH_TEXT) }
        tab.single().performClick()
        assertEquals(listOf("我的帖子"), page().shown())
    }
}
