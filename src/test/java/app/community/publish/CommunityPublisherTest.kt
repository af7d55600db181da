/*
 * Tests CommunityPublisher and the base CirclePresenter against the fake API server that
 * ServerRule sets up: recording like and dislike actions, retrying the own-posts request, and
 * serving the recommend store. The fake CircleCommentView turns each callback into an entry in
 * events. next() waits for the first entry of a given type and removes it, so assertions read
 * callbacks by kind rather than by arrival order. done() and feed() turn callback APIs into
 * blocking calls through await, which hands back the block's value once it is non-null.
 */
package app.community.publish

import apiserver.ApiServer
import apiserver.ServerRule
import apiserver.ServerRule.Companion.ME
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.circle.contract.CircleCommentView
import app.circle.contract.CirclePresenter
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentListBean
import com.lanlatra.basic.bean.BaseListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommunityPublisherTest {

    @get:Rule
    val rule = ServerRule()
    /**
     * These are getters, so rule.server is read on each access rather than captured when the test
     * object is built, which happens before the rule runs.
     */
    private val server get() = rule.server
    private val store get() = server.community

    /** What the presenter told the screen, in order. */
    private val events = mutableListOf<Any>()
    /**
     * A null comment list is recorded as "comments failed", so a failed load is still an entry
     * that can be asserted on.
     */
    private val view = object : CircleCommentView {
        override fun showComments(isLoadMore: Boolean, listBean: BaseListBean<CircleComment>?) {
            events += listBean ?: "comments failed"
        }
        override fun showReply(replyBean: CircleCommentReply) { events += "reply ${replyBean.id} deleted" }
        override fun showReplyList(replyMore: CircleCommentReplyMore, list: List<CircleCommentReply>, isSilent: Boolean) {
            events += list to isSilent
        }
        override fun setLoading(isLoading: Boolean) { events += "reload" }
        override fun showEmptyState() { events += "empty" }
        override fun onError(e: Throwable?, tag: Any?) { events += "error" }
    }

    /**
     * Every presenter gets the recording view, so all its callbacks land in events.
     * CommunityPublisher is the default.
     */
    private fun presenter(p: CirclePresenter = CommunityPublisher(RuntimeEnvironment.getApplication())) =
        p.also { it.view = view }

    /**
     * The cast to T? yields null while no match exists, which keeps await polling. Because of
     * erasure, next<BaseListBean<*>>() matches any BaseListBean.
     */
    private inline fun <reified T : Any> next(): T = await { events.firstOrNull { it is T }?.also { events.remove(it) } as T? }

    /**
     * takeIf turns false into null, so await keeps waiting until the action has invoked the
     * callback it was given.
     */
    private fun done(action: (() -> Unit) -> Unit) {
        var called = false
        action { called = true }
        await { called.takeIf { it } }
    }

    /**
     * Blocks until loadFollowedCircles delivers its page, with 30 items per page.
     */
    private fun feed(p: CirclePresenter, topic: Int, page: Int = 1): CircleContentListBean {
        var result: CircleContentListBean? = null
        p.loadFollowedCircles(1, topic, page, 30) { result = it }
        return await { result }
    }

    @Test
    fun likeAndDislikeActionsOnACommentAreRecorded() {
        val commentId = store.addComment(store.addPost(OTHER, "帖子", emptyList()), OTHER, "评论")
        val p = presenter()
        p.updateLikeCount(commentId, 5)
        p.updateCommentStatus(commentId, 6)
        // Both actions report asynchronously, so the test waits for two reports and then compares
        // them as a set. The like maps to (1, 5) and the status to (2, 6).
        await { store.reports.takeIf { it.size == 2 } }
        assertEquals(setOf(ApiServer.Report(ME, "comment", commentId, 1, 5), ApiServer.Report(ME, "comment", commentId, 2, 6)),
            store.reports.toSet())
    }

    @Test
    fun ownPostsAreDeliveredAfterTwoFailures() {
        store.addPost(ME, "我的一", emptyList())
        store.addPost(OTHER, "别人的", emptyList())
        store.addPost(ME, "我的二", emptyList())
        // The next two "member/community" requests fail, so the loader must retry through both.
        // OTHER's post is left out, and the newer own post comes first.
        server.failNext("member/community", 2)
        var result: CircleContentListBean? = null
        presenter().loadContentList(1, 1, 30) { result = it }
        assertEquals(listOf("我的二", "我的一"), await { result }.list.map { it.content })
    }

    @Test
    fun theDefaultServiceServesTheRecommendStore() {
        val topic = server.recommend.addTopic("推荐")
        val post = server.recommend.addPost(OTHER, "推荐帖", listOf(topic))
        val p = presenter(CirclePresenter(RuntimeEnvironment.getApplication()))
        assertEquals(listOf("推荐帖"), feed(p, topic).list.map { it.content })
        p.likeContent(post, 1)
        // The comment must be stored before loadComments runs, so the list holds exactly that one
        // comment.
        done { p.addComment(post, 0, "推荐评论", it) }
        p.loadComments(post, 1, 30)
        assertEquals("推荐评论", (next<BaseListBean<*>>().list.single() as CircleComment).content)
        // likeContent gives no callback, so the test waits until the recommend store records ME's
        // like.
        await { server.recommend.post(post).likes.takeIf { ME in it } }
        // The base presenter touched only the recommend store, so the community store stays empty.
        assertTrue(store.posts.isEmpty())
    }
}
