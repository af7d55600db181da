/*
 * Robolectric tests for the community feed fragment against the test API server. They cover
 * paging, topic switching, empty and error states with retry, liking, reporting, deleting, and the
 * signed-out path to login. Helpers host the fragment in a resumed activity and read the visible
 * rows. They poll with await, because server replies arrive asynchronously on the main looper.
 */
package app.circle.content

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.ServerRule
import apiserver.ServerRule.Companion.ME
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.mine.MineSectionFragment
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.user.ui.OneKeyLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Hosts a tab fragment the way the main screen's pager does: in an activity, resumed. */
class Host {
    val controller: ActivityController<FragmentActivity> = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    val activity: FragmentActivity get() = controller.get()

    fun <F : Fragment> show(fragment: F): F = fragment.also {
        // commitNow attaches the fragment before show returns, so a test can read it at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
}

/** The texts of the posts the feed shows, once it shows some. */
fun CircleContentFragment.shown(): List<String> = await {
    rows().map { it.findViewById<TextView>(R.id.tv_content).text.toString() }.takeIf { it.isNotEmpty() }
}

/**
 * Covers only the children the RecyclerView has laid out, and drops any without tv_content, such
 * as the load-more footer.
 */
fun CircleContentFragment.rows(): List<View> =
    (0 until contentList.childCount).map { contentList.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_content) != null }

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class CircleContentFragmentTest {

    @get:Rule
    val rule = ServerRule()
    private val store: ApiServer.Store get() = rule.server.community
    // Lazy, so the activity is built inside the test, after the rule has started the server and
    // signed in.
    private val host by lazy { Host() }

    @After
    fun close() = host.controller.destroy().let { }

    /** The first page of the main tab: posts of type 1 by topic. */
    private fun feed(): CircleContentFragment {
        val tab = host.show(MineSectionFragment())
        // Waits until the tab has a resumed child; a null from the cast keeps await polling.
        return await { tab.childFragmentManager.fragments.firstOrNull { it.isResumed } as CircleContentFragment? }
    }

    /** The texts shown over the list (by the state view, the status layout's last child). */
    private fun CircleContentFragment.status(): List<String> {
        // The state view is the status layout's last child; if it is hidden, no state is shown.
        val state = statusLayout.getChildAt(statusLayout.childCount - 1) as ViewGroup
        if (state.visibility != View.VISIBLE) return emptyList()
        return (0 until state.childCount).map { state.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it is TextView }.map { (it as TextView).text.toString() }
    }

    @Test
    fun firstTopicPagedBy30ThenAnotherTopic() {
        val other = store.addTopic("其他")
        store.addPost(OTHER, "其他话题的帖子", listOf(other))
        val hot = store.addTopic("热门")
        // Posts come newest first, so the first page of 30 runs from 帖子30 down to 帖子1.
        repeat(31) { store.addPost(OTHER, "帖子$it", listOf(hot)) }
        val feed = feed()

        assertEquals("帖子30", feed.shown().first())
        assertEquals(30, feed.contentAdapter.data.size)

        // Scrolling to the end loads page two, which holds only 帖子0, bringing the count to 31.
        feed.contentList.scrollToPosition(30)
        await { feed.contentAdapter.data.size.takeIf { it == 31 } }
        feed.contentList.scrollToPosition(31)
        assertEquals("没有更多了", await { feed.contentList.findViewHolderForAdapterPosition(31)?.itemView?.text(R.id.tv_load_more) })

        // The topic shown first is the last one added, 热门, so child 1 is 其他.
        feed.topicList.getChildAt(1).findViewById<View>(R.id.tv_content).performClick()
        await { feed.shown().takeIf { it == listOf("其他话题的帖子") } }
    }

    @Test
    fun emptyTopicShowsEmptyAndAServerErrorTheErrorStateWithRetry() {
        val topic = store.addTopic("空话题")
        val feed = feed()
        assertEquals(listOf("暂无内容"), await { feed.status().takeIf { it.isNotEmpty() } })

        // Arms a failure on the server's community endpoint before the reload.
        rule.server.failNext("community", 1)
        feed.topicList.getChildAt(0).findViewById<View>(R.id.tv_content).performClick()
        assertEquals(listOf("加载失败", "重试"), await { feed.status().takeIf { it.size == 2 } })

        // Adds the post before the retry tap on the next line, which hits the third child of the
        // status layout's second child. The reload then shows content and clears the state view.
        store.addPost(OTHER, "新帖", listOf(topic))
        (feed.statusLayout.getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        assertEquals(listOf("新帖"), feed.shown())
        assertEquals(emptyList<String>(), feed.status())
    }

    @Test
    fun likeDeleteAndReport() {
        val topic = store.addTopic("热门")
        val theirs = store.addPost(OTHER, "别人的帖子", listOf(topic))
        store.addPost(ME, "我的帖子", listOf(topic))
        val feed = feed()
        assertEquals(listOf("我的帖子", "别人的帖子"), feed.shown())
        val (mine, other) = feed.rows()
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.tv_delete).visibility)
        assertEquals(View.GONE, other.findViewById<View>(R.id.tv_delete).visibility)

        val like = other.findViewById<CheckBox>(R.id.cb_like)
        like.performClick()
        assertTrue(like.isChecked)
        // The check and the text change at once, before the server answers; the server's like set
        // is then polled.
        assertEquals("1", like.text)
        await { store.post(theirs).likes.takeIf { it == setOf(ME) } }
        like.performClick()
        // With no likes the label is the word itself, matching formatLikeLabel(0).
        assertEquals("点赞", like.text)
        await { store.post(theirs).likes.takeIf { it.isEmpty() } }

        other.findViewById<View>(R.id.ib_circle_muti).performClick()
        // View id 3 is the third report reason, which the server records as reason 3.
        ShadowDialog.getLatestDialog().findViewById<View>(3).performClick()
        assertEquals(ApiServer.Report(ME, "post", theirs, 3), await { store.reports.firstOrNull() })
        assertEquals("举报成功", await { ShadowToast.getTextOfLatestToast() })

        mine.findViewById<View>(R.id.tv_delete).performClick()
        await { feed.shown().takeIf { it == listOf("别人的帖子") } }
        // The delete removed ME's post on the server as well as from the list.
        assertEquals(listOf(theirs), store.posts.map { it.id })
    }

    @Test
    fun loggedOutATapOnAPostOpensTheLoginAndSigningInReloads() {
        User.logout()
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")))
        val feed = feed()
        assertEquals(listOf("帖子"), feed.shown())
        feed.rows().first().findViewById<View>(R.id.tv_content).performClick()
        // A signed-out tap on a post starts the login activity instead of acting on the post.
        val next = await { shadowOf(host.activity).nextStartedActivity }
        assertEquals(OneKeyLoginActivity::class.java.name, next.component!!.className)

        store.post(post).likes += ME
        User.login(User(ME, "我", ""))
        // Signing in reloads the feed, and the like ME holds on the server now shows as checked.
        await { feed.rows().firstOrNull()?.findViewById<CheckBox>(R.id.cb_like)?.isChecked?.takeIf { it } }
    }
}
