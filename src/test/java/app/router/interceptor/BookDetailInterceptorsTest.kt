/*
 * Checks the two book-detail route interceptors. fetchTopReviews loads top.json from the fake
 * server, and the review interceptor then stops routes to the blocked book 137, whether its id
 * comes as a long or a string. A failed refetch calls back with null and leaves the earlier list
 * in force. The snapshot interceptor lets its route go on, removes the parcelled list bean from
 * the extras, and stores it as a cached NovelDetail in MMKV.
 */
package app.router.interceptor

import apiserver.ServerRule
import apiserver.await
import app.common.util.MmkvCacheUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.lanlatra.basic.mmkv.TopReviewBean
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.fetchTopReviews
import ui.module.review.base.ReviewContext
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class BookDetailInterceptorsTest {

    @get:Rule
    val rule = ServerRule()

    /** "go on" or "stopped", as the interceptor answered. */
    private fun process(interceptor: com.alibaba.android.arouter.facade.template.IInterceptor, postcard: Postcard): String {
        // Stays empty if the interceptor answers neither way before returning.
        var answer = ""
        interceptor.process(postcard, object : InterceptorCallback {
            override fun onContinue(postcard: Postcard) { answer = "go on" }
            override fun onInterrupt(exception: Throwable?) { answer = "stopped" }
        })
        return answer
    }

    @Test
    fun blockedBooksFromTopJsonDoNotOpenOthersDoAndABrokenReplyKeepsThem() {
        rule.server.blockedBooks = listOf("137")
        val fetched = AtomicReference<TopReviewBean>()
        object : ReviewContext {}.fetchTopReviews { fetched.set(it) }
        assertEquals(listOf("137"), await { fetched.get() }.list)
        rule.server.failNext("top.json", 1)
        val failed = AtomicReference<Any>()
        // The callback gets null on failure. "none" stands in for it because a null would keep
        // await waiting.
        object : ReviewContext {}.fetchTopReviews { failed.set(it ?: "none") }
        assertEquals("none", await { failed.get() })

        val review = BookDetailReviewInterceptor()
        // The book-detail route passes the id as a long, while the reader route below also uses a
        // string; both forms are checked against the list.
        assertEquals("stopped", process(review, Postcard("/bookstore/book_detail", "bookstore").withLong("book_id", 137)))
        assertEquals("go on", process(review, Postcard("/bookstore/book_detail", "bookstore").withLong("book_id", 138)))
        assertEquals("stopped", process(review, Postcard("/reader/detail", "reader").withString("book_id", "137")))
        assertEquals("go on", process(review, Postcard("/reader/detail", "reader").withLong("book_id", 138)))
    }

    @Test
    fun theListBeanIsKeptAsACachedSnapshot() {
        val bean = SimpleNovelBean().apply { bookId = 42; name = "书名"; updateTime = 100; lastChapter = "第十章" }
        val postcard = Postcard("/bookstore/book_detail", "bookstore").withLong("book_id", 42).withParcelable("book_detail", bean)
        assertEquals("go on", process(BookDetailSnapshotInterceptor(), postcard))
        assertFalse(postcard.extras.containsKey("book_detail"))
        // The cache is read through the same MMKV id the interceptor writes to.
        val snapshot = MmkvCacheUtils.createCache(MMKV.mmkvWithID("novel_detail_snapshot_v4"), 100)
            .get("42", NovelDetail::class.java)!!
        assertEquals(listOf("书名", "第十章"), listOf(snapshot.name, snapshot.lastChapter))
        // The stored detail is flagged as cached.
        assertTrue(snapshot.cached)
    }
}
