/*
 * Checks the search adapters by binding them in a real RecyclerView. setUp loads a block list
 * holding book 137, which the adapters refuse to open. rows() lays the list out at a fixed size so
 * every row is created and bound, and returns the rows in order. openedBookId() confirms that
 * exactly one detail screen was started and returns its book id. That lets each test tap a blocked
 * row and then an allowed row and check that only the allowed book opened.
 */
package app.search.adapter

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ServerRule
import apiserver.await
import app.common.adapter.BaseAdapter
import com.lanlatra.basic.mmkv.TopReviewBean
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.modules.search.bean.FindComicBean
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.module.review.base.ReviewContext
import unnamed.fetchTopReviews
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class SearchAdaptersTest {

    @get:Rule
    val rule = ServerRule()
    /**
     * Set in setUp and used as the context and host of every list.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // The block list must be loaded before any row is tapped, so setUp waits for the fetch.
        rule.server.blockedBooks = listOf("137")
        val fetched = AtomicReference<TopReviewBean>()
        object : ReviewContext {}.fetchTopReviews { fetched.set(it) }
        await { fetched.get() }
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun <T> rows(adapter: BaseAdapter<T>, items: List<T>): List<View> {
        // Exact measure and layout make the RecyclerView create and bind its children without a
        // frame loop. 4000 px is tall enough for every row these tests use.
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        list.adapter = adapter
        adapter.setData(items)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The book id of the one detail page the taps opened. */
    private fun openedBookId(): Long {
        // The first started screen must be the detail page.
        val intent: Intent = await { shadowOf(host).nextStartedActivity }
        assertEquals(BookDetailActivity::class.java.name, intent.component!!.className)
        // The pause gives a second, later start time to appear, and the null check then proves
        // only one screen opened.
        Thread.sleep(100)
        shadowOf(host).nextStartedActivity.let { assertNull(it) }
        return intent.getLongExtra("book_id", 0)
    }

    /**
     * The status is copied into type as well, so QuickSearchAdapter's role label follows it.
     */
    private fun book(id: Long, name: String, status: Int) = QuickSearchBean.ListBean().apply {
        bookId = id; this.id = "$id"; this.name = name; this.status = status; latestChapter = "第${id}章"
        score = 8.5f; actor = "演员$id"; author = "作者$id"; mainRole = "主角$id"; type = status
    }

    @Test
    fun bookListShowsStatusAndOpensTheDetailOfANormalBookOnly() {
        val rows = rows(BookListAdapter(), listOf(book(137, "禁书", 1), book(5, "好书", 0)))
        // Status 1 reads "已完结：" and 0 reads "连载至：", both with a full-width colon.
        assertEquals(listOf("已完结：第137章", "连载至：第5章"), rows.map { it.text(R.id.tv_book_chapter) })
        // The blocked row 137 is tapped first and opens nothing, so the only started screen is
        // book 5's.
        rows[0].performClick()
        rows[1].performClick()
        assertEquals(5L, openedBookId())
    }

    @Test
    fun hotSearchRanksTheFirstThreeInColourAndOpensTheBook() {
        val names = listOf("一", "二", "三", "四")
        // The ids run from 137 to 140, so the first row is blocked and the second opens 138.
        val rows = rows(HotSearchAdapter(), names.mapIndexed { i, n -> HeatFind().apply { bookId = 137L + i; bookName = n } })
        assertEquals(listOf("1", "2", "3", "4"), rows.map { it.text(R.id.tv_sort) })
        val colours = rows.map { (it.findViewById<View>(R.id.tv_sort).background as GradientDrawable).color!!.defaultColor }
        // The badge colour depends on the row's rank, and each of the four rows has its own
        // colour.
        assertEquals(listOf(0xFFFFB300, 0xFFFF5C8A, 0xFFFF9EB5, 0xFFBDBDBD).map { it.toInt() }, colours)
        rows[0].performClick()
        rows[1].performClick()
        assertEquals(138L, openedBookId())
    }

    @Test
    fun findComicOpensOnlyAFoundComic() {
        val found = FindComicBean.FindComicInnerBean().apply { cartoonId = 9; people = 12 }
        // The first bean has no cartoonId set; its row shows tv_status2 instead of tv_status1, and
        // tapping it opens nothing.
        val rows = rows(FindComicAdapter(), listOf(FindComicBean.FindComicInnerBean(), found))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.tv_status2, R.id.tv_status1).map { rows[0].findViewById<View>(it).visibility })
        assertEquals(View.VISIBLE, rows[1].findViewById<View>(R.id.tv_status1).visibility)
        val want = rows[1].findViewById<TextView>(R.id.tv_many_people_want_find).text as Spanned
        assertEquals(" 12 人也在找这本漫画", want.toString())
        // One coloured span covers the count and ends at index 4, just past the space after 12.
        assertEquals(4, want.getSpanEnd(want.getSpans(0, want.length, ForegroundColorSpan::class.java).single()))
        rows[0].findViewById<View>(R.id.ll_cartoon_info).performClick()
        rows[1].findViewById<View>(R.id.ll_cartoon_info).performClick()
        assertEquals(9L, openedBookId())
    }

    @Test
    fun quickSearchLabelsRolesAndHandsOnTheShownText() {
        val adapter = QuickSearchAdapter()
        val clicks = mutableListOf<String>()
        adapter.setOnItemClickListener(object : QuickSearchAdapter.OnItemClickListener {
            override fun onItemClick(text: String, type: Int) { clicks.add("$text/$type") }
        })
        val rows = rows(adapter, listOf(book(1, "书一", 1), book(2, "书二", 2)))
        // Type 1 is labelled 作者 and type 2 主角. A tap passes on the shown name, either author or
        // main role, together with the type.
        assertEquals(listOf("作者", "主角"), rows.map { it.text(R.id.roleTv) })
        rows.forEach { it.performClick() }
        assertEquals(listOf("作者1/1", "主角2/2"), clicks)
    }

    @Test
    fun searchResultKeepsOneSelection() {
        val adapter = SearchResultAdapter()
        val picked = mutableListOf<String>()
        adapter.listener = { picked.add(it.id) }
        val items = listOf(book(1, "书一", 1), book(2, "书二", 0))
        var rows = rows(adapter, items)
        // The score gets a "分" suffix, and the chapter uses a half-width colon, unlike
        // BookListAdapter.
        assertEquals(listOf("8.5分", "已完结:第1章"), listOf(rows[0].text(R.id.tv_score), rows[0].text(R.id.tv_book_chapter)))
        rows[0].performClick()
        rows[1].performClick()
        // The rows are rebound so they show the selection state.
        rows = rows(adapter, items)
        assertEquals(listOf(false, true), rows.map { it.isSelected })
        assertEquals(setOf("2"), adapter.selectedIds)
        rows[1].performClick()
        assertEquals(emptySet<String>(), adapter.selectedIds)
        // The listener fires on every tap, including the one that clears the selection, hence "2"
        // twice.
        assertEquals(listOf("1", "2", "2"), picked)
    }
}
