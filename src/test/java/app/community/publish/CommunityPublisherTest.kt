package app.community.publish

import apiserver.ApiServer
import apiserver.ServerRule
import apiserver.ServerRule.Companion.ME
import apiserver.ServerRule.Companion.OTHER
import apiserver.await
import app.circle.contract.CircleCommentView
import app.circle.contract.CirclePresenter
import app.ui.callback.ResultCallback
import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import cn.a.comic.api.circle.bean.CircleContentListBean
import cn.a.comic.api.circle.bean.CircleTopicList
import com.lanlatra.basic.bean.BaseListBean
import lib.shared.network.http.HttpClientProvider
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommunityPublisherTest {

    @get:Rule
    val rule = ServerRule()
    private val server get() = rule.server
    private val store get() = server.community

    /** What the presenter told the screen, in order. */
    private val events = mutableListOf<Any>()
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

    private fun presenter(p: CirclePresenter = CommunityPublisher(RuntimeEnvironment.getApplication())) =
        p.also { it.view = view }

    private inline fun <reified T : Any> next(): T = await { events.firstOrNull { it is T }?.also { events.remove(it) } as T? }

    private fun done(action: (() -> Unit) -> Unit) {
        var called = false
        action { called = true }
        await { called.takeIf { it } }
    }

    private fun feed(p: CirclePresenter, topic: Int, page: Int = 1): CircleContentListBean {
        var result: CircleContentListBean? = null
        p.loadFollowedCircles(1, topic, page, 30) { result = it }
        return await { result }
    }

    @Test
    fun topicsAndPostsOfATopicPagedBy30() {
        val hot = store.addTopic("热门")
        store.addTopic("新番")
        repeat(31) { store.addPost(OTHER, "帖子$it", listOf(hot)) }
        val p = presenter()
        var topics: CircleTopicList? = null
        p.loadTopicList("desc", 0) { topics = it }
        assertEquals(listOf("新番", "热门"), await { topics }.list!!.map { it.name })

        val first = feed(p, hot)
        assertEquals(30, first.list.size)
        assertEquals("帖子30", first.list[0].content)
        assertFalse(first.isLastPage)
        val last = feed(p, hot, 2)
        assertEquals(listOf("帖子0"), last.list.map { it.content })
        assertTrue(last.isLastPage)
    }

    @Test
    fun likeReportAndDeletePosts() {
        val topic = store.addTopic("热门")
        val mine = store.addPost(ME, "我的", listOf(topic))
        val other = store.addPost(OTHER, "别人的", listOf(topic))
        val p = presenter()
        p.likeContent(other, 1)
        await { store.post(other).likes.takeIf { ME in it } }
        feed(p, topic).list.first { it.id == other }.let { assertEquals(1 to 1, it.likeStatus to it.likeCount) }
        p.likeContent(other, 2)
        await { store.post(other).likes.takeIf { it.isEmpty() } }

        done { p.likeCommentAsync(other, 3, it) }
        assertEquals(listOf(ApiServer.Report(ME, "post", other, 3)), store.reports)

        done { p.deleteComment(mine, it) }
        assertEquals(listOf(other), feed(p, topic).list.map { it.id })
        p.deleteComment(other) { events += "deleted" }
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "无权操作" } }
        assertFalse("deleted" in events)
    }

    @Test
    fun commentsPagedCommentingAndDeletingAComment() {
        val post = store.addPost(OTHER, "帖子", listOf(store.addTopic("热门")))
        store.addComment(post, OTHER, "沙发")
        val p = presenter()
        done { p.editCommentText(post, 0, "我的评论", it) }
        assertEquals("reload", next<String>())

        p.updateCommentCount(post, 1, 1)
        val first = next<BaseListBean<*>>()
        val mine = first.list.single() as CircleComment
        assertEquals("我的评论" to 2, mine.content to first.total)
        assertFalse(first.isEnd)
        p.updateCommentCount(post, 2, 1)
        assertTrue(next<BaseListBean<*>>().isEnd)

        p.showToast(mine.id)
        assertEquals("reload", next<String>())
        assertEquals(listOf("沙发"), store.post(post).comments.map { it.content })
    }

    @Test
    fun repliesMoreRepliesLikesAndDeletingAReply() {
        val post = store.addPost(OTHER, "帖子", emptyList())
        val commentId = store.addComment(post, OTHER, "评论")
        repeat(11) { store.addReply(commentId, OTHER, "回复$it") }
        val p = presenter()
        done { p.reportComment(commentId, null, "我回复评论", it) }
        done { p.reportComment(commentId, store.comment(commentId).replies[0].id, "我回复回复", it) }
        assertEquals(listOf("reload", "reload"), await { events.takeIf { it.size == 2 } })
        events.clear()
        p.updateCommentCount(post, 1, 30)
        val comment = next<BaseListBean<*>>().list.single() as CircleComment
        assertEquals(13, comment.replyCount)
        assertSame(comment, comment.replyList!![0].comment)

        val more = comment.replyMore
        p.addMoreReplies(more)
        assertTrue(more.loading)
        val (page1, end1) = next<Pair<List<CircleCommentReply>, Boolean>>()
        assertEquals(10 to false, page1.size to end1)
        more.page = 2
        p.addMoreReplies(more)
        val (page2, end2) = next<Pair<List<CircleCommentReply>, Boolean>>()
        assertEquals(listOf("我回复评论", "我回复回复") to true, page2.takeLast(2).map { it.content } to end2)
        assertEquals(store.comment(commentId).replies[0].id, page2.last().replyId)

        val reply = page1[0]
        p.commentReplyLike(commentId, 1)
        p.recommendCommentReplyLike(reply.id, 1)
        p.updateLikeCount(commentId, 5)
        p.updateCommentStatus(commentId, 6)
        await { store.reply(reply.id).likes.takeIf { ME in it } }
        await { store.comment(commentId).likes.takeIf { ME in it } }
        await { store.reports.takeIf { it.size == 2 } }
        assertEquals(setOf(ApiServer.Report(ME, "comment", commentId, 1, 5), ApiServer.Report(ME, "comment", commentId, 2, 6)),
            store.reports.toSet())

        val myReply = page2.last()
        p.addReply(myReply)
        assertEquals("reply ${myReply.id} deleted", next<String>())
        assertEquals(12, store.comment(commentId).replies.size)
    }

    @Test
    fun ownPostsAreDeliveredAfterTwoFailures() {
        store.addPost(ME, "我的一", emptyList())
        store.addPost(OTHER, "别人的", emptyList())
        store.addPost(ME, "我的二", emptyList())
        server.failNext("member/community", 2)
        var result: CircleContentListBean? = null
        presenter().loadContentList(1, 1, 30) { result = it }
        assertEquals(listOf("我的二", "我的一"), await { result }.list.map { it.content })
    }

    @Test
    fun imagesUploadOneAtATimeOnceEachThenThePostIsPublished() {
        val files = (1..3).map { File("target/upload-$it.jpg").apply { writeBytes(byteArrayOf(it.toByte(), 9, 9)) } }
        val p = presenter()
        val progress = mutableListOf<Pair<Boolean, String>>()
        val callback = object : ResultCallback {
            override fun onResult(success: Boolean, message: String) { progress += success to message }
        }
        var urls: List<String>? = null
        p.uploadImages(files.take(2), callback) { urls = it }
        val first = await { urls }
        assertEquals(listOf(false to "正在上传第1/2张图片", false to "正在上传第2/2张图片", true to "正在上传第2/2张图片"), progress)
        val served = HttpClientProvider.getClient().newCall(Request.Builder().url(first[1]).build()).execute()
        assertArrayEquals(files[1].readBytes(), served.body!!.bytes())

        urls = null
        p.uploadImages(listOf(files[0], files[2]), callback) { urls = it }
        val second = await { urls }
        assertEquals(3, server.uploadCount())
        assertEquals(first[0], second[0])

        val topic = store.addTopic("热门")
        done { p.publishPost(second.joinToString(","), "新帖子", "$topic", it) }
        val post = feed(p, topic).list.single()
        assertEquals("新帖子" to second, post.content to post.images)
        assertEquals(ME, post.member.id)
        files.forEach { it.delete() }
    }

    @Test
    fun serverErrorsReachTheScreen() {
        val p = presenter()
        server.failNext("community/topic", 1)
        p.loadTopicList("desc", 0) { events += it }
        assertEquals("empty", next<String>())
        server.failNext("community", 1)
        p.loadFollowedCircles(1, -1, 1, 30) { events += it }
        assertEquals("error", next<String>())
        p.updateCommentCount(404, 1, 30)
        assertEquals("comments failed", next<String>())
    }

    @Test
    fun theDefaultServiceServesTheRecommendStore() {
        val topic = server.recommend.addTopic("推荐")
        val post = server.recommend.addPost(OTHER, "推荐帖", listOf(topic))
        val p = presenter(CirclePresenter(RuntimeEnvironment.getApplication()))
        assertEquals(listOf("推荐帖"), feed(p, topic).list.map { it.content })
        p.likeContent(post, 1)
        done { p.editCommentText(post, 0, "推荐评论", it) }
        p.updateCommentCount(post, 1, 30)
        assertEquals("推荐评论", (next<BaseListBean<*>>().list.single() as CircleComment).content)
        await { server.recommend.post(post).likes.takeIf { ME in it } }
        assertTrue(store.posts.isEmpty())
    }
}
