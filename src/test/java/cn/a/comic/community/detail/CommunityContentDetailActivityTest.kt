/*
 * Drives the community post detail screen against the ServerRule store. Each test seeds posts,
 * comments and replies, then taps the post in the feed of a MineSectionFragment tab and builds the
 * detail activity from the intent that tap started. Helpers read the list rows, the status
 * layout's visible texts and the load-more footer, and send text through the latest comment
 * dialog. Assertions check both the screen and the store. feed is kept so tests can see it follow
 * likes and deletes made on the detail screen.
 */
package cn.a.comic.community.detail

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import apiserver.ApiServer
import apiserver.ServerRule
import apiserver.ServerRule.Companion.ME
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.circle.content.CircleContentFragment
import app.circle.content.Host
import app.circle.content.rows
import app.circle.content.shown
import app.circle.content.text
import app.lib.basic.dialog.MenuDialog
import app.mine.MineSectionFragment
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A 1000dp-high screen lets the list attach more rows at once, and rows() only sees children the
 * RecyclerView has attached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CommunityContentDetailActivityTest {

    @get:Rule
    val rule = ServerRule()
    /**
     * A getter, so each read goes to the rule's current server.
     */
    private val store get() = rule.server.community
    private val host by lazy { Host() }
    private lateinit var feed: CircleContentFragment
    private lateinit var detail: ActivityController<CommunityContentDetailActivity>
    private val screen get() = detail.get()
    /**
     * Looked up on each read, so it follows whichever detail activity open built.
     */
    private val list get() = screen.findViewById<RecyclerView>(R.id.rv_list)

    @After
    fun close() {
        // detail is set only once open has run, hence the check.
        if (::detail.isInitialized) detail.destroy()
        host.controller.destroy()
    }

    /** Taps the post in the main tab's feed and opens the screen the router starts for it. */
    @Suppress("UNCHECKED_CAST")
    private fun open(text: String) {
        val tab = host.show(MineSectionFragment())
        // The block gives null until the tab has a resumed child fragment, which is the feed.
        feed = await { tab.childFragmentManager.fragments.firstOrNull { it.isResumed } as CircleContentFragment? }
        feed.shown()
        // Clicks the content text of the first feed row whose content matches; that click starts
        // the detail intent.
        feed.rows().first { it.text(R.id.tv_content) == text }.findViewById<View>(R.id.tv_content).performClick()
        val intent = await { shadowOf(host.activity).nextStartedActivity }
        // The intent names the class to start, so the activity is built from that class name with
        // the same intent and its extras.
        detail = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<CommunityContentDetailActivity>, intent).setup()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }

    /** The texts of the comment and reply rows. */
    private fun comments() = rows().mapNotNull { it.findViewById<TextView>(R.id.tv_content)?.text?.toString() }

    /**
     * A row without tv_content gives the string "null" through toString, so it never matches.
     */
    private fun row(content: String) = rows().first { it.findViewById<TextView>(R.id.tv_content)?.text.toString() == content }

    /** The texts shown over the list by the status layout. */
    private fun status(): List<String> {
        // The status layout's last child holds the state view; when it is hidden no status text is
        // shown and the list itself is on screen.
        val state = screen.findViewById<StatusLayout>(R.id.sl).let { it.getChildAt(it.childCount - 1) as ViewGroup }
        if (state.visibility != View.VISIBLE) return emptyList()
        return (0 until state.childCount).map { state.getChildAt(it) }
            .filter { it.visibility == View.VISIBLE && it is TextView }.map { (it as TextView).text.toString() }
    }

    /**
     * The footer row at position exists only once bound, so it is awaited.
     */
    private fun footer(position: Int) = await { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_load_more) }

    /** Writes text into the open comment box, whose hint must be hint, and sends it. */
    private fun send(hint: String, text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.et_comment)
        assertEquals(hint, input.hint.toString())
        input.setText(text)
        dialog.findViewById<View>(R.id.tv_send).performClick()
        // The send counts as handled once the dialog has closed.
        await { dialog.takeIf { !it.isShowing } }
    }

    @Test
    fun showsThePostWithCommentsAndMoreRepliesThenOpensTheComicAndGoesBack() {
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")), images = listOf("1.jpg", "2.jpg"), cartoonId = 42)
        store.addComment(post, OTHER, "第一条")
        val second = store.addComment(post, OTHER, "第二条")
        repeat(4) { store.addReply(second, OTHER, "回复$it") }
        open("帖子")
        // Two comments, so both count views show 2 even though the second comment has four
        // replies.
        assertEquals(listOf("用户8", "帖子", "热门", "全部回复（2）", "2", "点赞", "回复用户8"),
            listOf(R.id.tv_nickname, R.id.tv_content, R.id.tv_bookmark, R.id.tv_count_1, R.id.tv_count, R.id.cb_like, R.id.tv_comment_content).map { text(it) })
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rl_recommend_content).adapter!!.itemCount)
        // The post belongs to OTHER, so the multi menu shows and delete is hidden; the own-post
        // test checks the reverse.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.iv_multi_menu, R.id.tv_delete).map { screen.findViewById<View>(it).visibility })
        // The later comment comes first, and only three of its four replies show until more is
        // tapped.
        assertEquals(listOf("第二条", "回复0", "回复1", "回复2", "第一条"), await { comments().takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), status())

        // One tap on tv_more loads the fourth reply, and the row then shows its no-more text.
        rows().first { it.id == R.id.tv_more }.performClick()
        assertEquals(listOf("第二条", "回复0", "回复1", "回复2", "回复3", "第一条"), await { comments().takeIf { it.size == 6 } })
        assertEquals("没有更多回复了", (rows().first { it.id == R.id.tv_more } as TextView).text)

        screen.findViewById<View>(R.id.ll_cartoon_info).performClick()
        // The post's cartoonId 42 reaches the started activity as the long extra book_id.
        assertEquals(42L, await { shadowOf(screen).nextStartedActivity }.getLongExtra("book_id", 0))
        screen.findViewById<View>(R.id.ib_back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anEmptyListShowsTheEmptyStateAndACommentOrReplySentShowsAfterTheReload() {
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")))
        open("帖子")
        // With no comments the status layout shows only the empty-state text.
        assertEquals(listOf("暂无内容"), await { status().takeIf { it.isNotEmpty() } })

        screen.findViewById<View>(R.id.tv_comment_content).performClick()
        // The hint names the post author, so the comment goes to the post.
        send("想对用户8说点什么呢", "我的评论")
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("我的评论"), await { comments().takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), status())
        assertEquals("全部回复（1）", text(R.id.tv_count_1))

        row("我的评论").performClick()
        // The hint now differs, because the comment being answered is the current user's.
        send("想对我说点什么呢", "回复评论")
        await { comments().takeIf { it == listOf("我的评论", "回复评论") } }
        row("回复评论").performClick()
        send("想对我说点什么呢", "回复回复")
        await { comments().takeIf { it.size == 3 } }
        val replies = store.post(post).comments.single().replies
        // The first reply answers the comment and so has replyId 0; the second answers that reply
        // and carries its id.
        assertEquals(listOf(0, replies[0].id), replies.map { it.replyId })
    }

    @Test
    fun likesReachTheServerWithBothPostBoxesAndTheFeedRowInStep() {
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")))
        val comment = store.addComment(post, OTHER, "评论")
        val reply = store.addReply(comment, OTHER, "回复")
        open("帖子")
        // The post's two like boxes; a tap on either must update both.
        val boxes = listOf(R.id.cb_like, R.id.cb_like_2).map { screen.findViewById<CheckBox>(it) }
        boxes[0].performClick()
        // Check state and count change on the tap itself, before the store is awaited.
        assertEquals(listOf(true to "1", true to "1"), boxes.map { it.isChecked to it.text.toString() })
        await { store.post(post).likes.takeIf { it == setOf(ME) } }
        // The feed row for the same post follows the like without the test reloading it.
        await { feed.rows().single().findViewById<CheckBox>(R.id.cb_like).takeIf { it.isChecked && it.text == "1" } }
        boxes[1].performClick()
        // Unliking puts the label back in place of a count.
        assertEquals(listOf(false to "点赞", false to "点赞"), boxes.map { it.isChecked to it.text.toString() })
        await { store.post(post).likes.takeIf { it.isEmpty() } }

        await { comments().takeIf { it.size == 2 } }
        row("评论").findViewById<View>(R.id.cb_like).performClick()
        row("回复").findViewById<View>(R.id.cb_like).performClick()
        await { listOf(store.comment(comment).likes, store.reply(reply).likes).takeIf { it == listOf(setOf(ME), setOf(ME)) } }
        assertEquals("1", row("回复").text(R.id.cb_like))
    }

    @Test
    fun ownReplyCommentAndPostAreDeletedAndTheFeedDropsThePost() {
        val post = store.addPost(ME, "我的帖子", listOf(store.addTopic("热门")))
        val comment = store.addComment(post, ME, "我的评论")
        store.addReply(comment, ME, "我的回复")
        open("我的帖子")
        // Own post: the multi menu is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_multi_menu).visibility)
        await { comments().takeIf { it == listOf("我的评论", "我的回复") } }

        // Deleting the reply leaves the comment; deleting the last comment brings back the empty
        // state.
        row("我的回复").findViewById<View>(R.id.tv_delete).performClick()
        await { comments().takeIf { it == listOf("我的评论") } }
        assertEquals(0, store.comment(comment).replies.size)
        row("我的评论").findViewById<View>(R.id.tv_delete).performClick()
        assertEquals(listOf("暂无内容"), await { status().takeIf { it.isNotEmpty() } })
        assertEquals(0, store.post(post).comments.size)

        screen.findViewById<View>(R.id.tv_delete).performClick()
        // The first item in the menu dialog's content is tapped to delete the post; the screen
        // finishes once the store drops it.
        val menu = ShadowDialog.getLatestDialog() as MenuDialog
        (menu.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        await { screen.takeIf { it.isFinishing } }
        assertEquals(0, store.posts.size)
        await { feed.rows().takeIf { it.isEmpty() } }
    }

    @Test
    fun pagesBy30WithFailuresRetriedToTheEndAndReportsThePost() {
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")))
        // 31 comments against pages of 30 give two pages.
        repeat(31) { store.addComment(post, OTHER, "评论$it") }
        // The first comment-list call fails once.
        rule.server.failNext("community/commentList", 1)
        open("帖子")
        // The failed first load shows an error and a retry button, and the retry button is the
        // third child of the status layout's second child.
        assertEquals(listOf("加载失败", "重试"), await { status().takeIf { it.size == 2 } })
        (screen.findViewById<StatusLayout>(R.id.sl).getChildAt(1) as ViewGroup).getChildAt(2).performClick()
        // Newest first, so the last comment added heads the list.
        assertEquals("评论30", await { comments().firstOrNull() })
        assertEquals("全部回复（31）", text(R.id.tv_count_1))

        rule.server.failNext("community/commentList", 1)
        list.scrollToPosition(30)
        // Position 30 is the footer after the first 30 rows; it shows the failure text, and a tap
        // retries the second page.
        await { footer(30).takeIf { it.text == "加载失败，点击重试" } }.performClick()
        // 31 comment rows plus the footer make 32 items.
        await { list.adapter!!.itemCount.takeIf { it == 32 } }
        list.scrollToPosition(31)
        assertEquals("没有更多了", await { footer(31).text.toString().takeIf { it == "没有更多了" } })
        assertEquals(emptyList<String>(), status())

        store.addComment(post, OTHER, "新评论")
        list.scrollToPosition(0)
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it reloads as a pull would.
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.srl)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertEquals("新评论", await { comments().firstOrNull()?.takeIf { it == "新评论" } })
        // After the refresh, 30 first-page rows plus the footer make 31 items, while the heading
        // counts all 32 comments.
        assertEquals(listOf(31, "全部回复（32）"), listOf(list.adapter!!.itemCount, text(R.id.tv_count_1)))

        screen.findViewById<View>(R.id.iv_multi_menu).performClick()
        // The view with id 3 is tapped, and the stored Report carries 3 as its last field.
        ShadowDialog.getLatestDialog().findViewById<View>(3).performClick()
        assertEquals(ApiServer.Report(ME, "post", post, 3), await { store.reports.firstOrNull() })
        assertEquals("举报成功", await { ShadowToast.getTextOfLatestToast() })
    }
}
