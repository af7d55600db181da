/*
 * Shows the mine-section fragments in Host and checks them against the community store of the fake
 * server. The share tab has one page per type, the circle tab lists posts and takes out deleted
 * ones, and publish and the me-tab rows open screens through ARouter. Screens opened through
 * ARouter are read back with nextScreen(), and openFromThisApp() must run before any such click.
 * The host activity is destroyed after each test.
 */
package app.mine

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ServerRule
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.circle.content.CircleContentFragment
import app.circle.content.CircleTopicFragment
import app.circle.content.Host
import app.circle.content.rows
import app.circle.content.shown
import cn.a.comic.community.mine.CommunityMineActivity
import cn.a.comic.community.publish.CommunityPublishActivity
import com.lanlatra.novel.R
import com.tencent.mmkv.MMKV
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTabsTest {

    @get:Rule
    val rule = ServerRule()
    private val store get() = rule.server.community
    /**
     * Lazy, so the host is built on first use, after the rule has run.
     */
    private val host by lazy { Host() }

    @After
    fun close() = host.controller.destroy().let { }

    /** ARouter opens screens from the application it started with (the run's first test's): make it this test's. */
    private fun openFromThisApp() {
        // The field is static, so it is set on null. The class is looked up by name.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /**
     * Waits for a started activity and takes it, so the next call sees only later starts.
     */
    private fun nextScreen() = await { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    /**
     * Depth-first, collecting TextView texts in child order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun shareTabPagesShowTheirTypesPostsWithImageStrips() {
        // A type-1 topic post with two images, which fills the first page's image strip.
        store.addPost(OTHER, "推荐的帖子", listOf(store.addTopic("推荐话题", 1)), images = listOf("1.jpg", "2.jpg"))
        store.addPost(OTHER, "最新的帖子", listOf(store.addTopic("最新话题", 2)), type = 2)
        val tab = host.show(SharePagesFragment())
        assertEquals(listOf("推荐", "最新"), tab.requireView().findViewById<MagicIndicator>(R.id.indicator).texts())

        // The pages attach asynchronously, so the test waits until both are present.
        val pages = await { tab.childFragmentManager.fragments.filterIsInstance<CircleTopicFragment>().takeIf { it.size == 2 } }
        assertEquals(listOf("推荐的帖子"), pages[0].shown())
        // Share pages hide their topic list.
        assertEquals(View.GONE, pages[0].topicList.visibility)
        val images = pages[0].rows().first().findViewById<RecyclerView>(R.id.rl_recommend_content)
        assertEquals(LinearLayoutManager.HORIZONTAL, (images.layoutManager as LinearLayoutManager).orientation)
        assertEquals(2, images.adapter!!.itemCount)

        // The second type's page waits 100 ms before each of its requests.
        await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); pages[1].contentAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("最新的帖子"), pages[1].shown())
    }

    @Test
    fun circleTabListsPostsAndPublishSavesTheTopicsFirst() {
        val topic = store.addTopic("热门")
        store.addPost(OTHER, "圈子帖子", listOf(topic))
        store.addPost(ServerRule.ME, "我的帖子", listOf(topic))
        val circle = host.show(MineTabFragment())
        // The test's own post is listed before OTHER's.
        assertEquals(listOf("我的帖子", "圈子帖子"), circle.shown())
        // Deleting one's own post there takes it out of that list too (through the event bus).
        circle.rows().first().findViewById<View>(R.id.tv_delete).performClick()
        await { circle.shown().takeIf { it == listOf("圈子帖子") } }

        // Needed before the publish click, which opens its screen through ARouter.
        openFromThisApp()
        val main = host.show(MineSectionFragment())
        // The test waits until the content fragment inside the section shows data before tapping
        // publish.
        await { main.childFragmentManager.fragments.filterIsInstance<CircleContentFragment>().firstOrNull()?.shown() }
        main.requireView().findViewById<View>(R.id.tv_publish).performClick()
        assertEquals(CommunityPublishActivity::class.java.name, nextScreen().component!!.className)
        // The saved value is JSON; the regex takes the first "name" value, here the only topic,
        // "热门".
        assertEquals("热门", MMKV.defaultMMKV().decodeString("community_topic")!!.let { Regex("\"name\":\"(.*?)\"").find(it)!!.groupValues[1] })
    }

    @Test
    fun meTabShowsTwoRowsThatOpenThePublishListAtTheirPositions() {
        openFromThisApp()
        val me = host.show(MineFragment()).requireView()
        for (id in listOf(R.id.fl_history, R.id.id_his_2, R.id.ll_gender_click, R.id.fl_help_feedback, R.id.fl_download_manager)) {
            assertEquals(View.GONE, me.findViewById<View>(id).visibility)
        }
        val rows = listOf(me.findViewById<View>(R.id.fl_feedback_findbook), me.findViewById<LinearLayout>(R.id.fl_my_comment))
        assertEquals(listOf("我的发布", "我的漫评"), rows.flatMap { it.texts() })
        // Row 0 (我的发布) opens CommunityMineActivity with position 0, and row 1 (我的漫评) opens it with
        // position 1.
        for ((position, row) in rows.withIndex()) {
            row.performClick()
            val next = nextScreen()
            assertEquals(CommunityMineActivity::class.java.name, next.component!!.className)
            assertEquals(position, next.getIntExtra("position", -1))
        }
    }
}
