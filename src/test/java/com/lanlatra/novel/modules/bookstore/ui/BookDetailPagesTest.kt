/*
 * Opens three book detail activities and checks what each shows from its intent. The first gets a
 * list-book snapshot through an ARouter route. The second is the review variant with parts hidden.
 * The third is the share page, which shows book fields over a bitmap kept in BitmapContainer. open
 * points the intent at the activity class in the app package before building it.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import apiserver.await
import app.novel.modules.feature.bookstore.adapter.BookDetailPagerAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import common.cache.BitmapContainer
import lib.common.base.util.GsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookDetailPagesTest {

    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A =
        Robolectric.buildActivity(cls, intent.setClassName("com.lanlatra.novel", cls.name)).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theDetailPageShowsTheSnapshotOfTheListBook() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val book = QuickSearchBean.ListBean().apply { bookId = 42; name = "书名"; updateTime = 1 }
        // The route starts an activity from host; that started intent is then built as
        // BookDetailActivity, so it carries the extras the route wrote.
        ARouter.getInstance().build("/bookstore/book_detail").withLong("book_id", 42).withParcelable("book_detail", book).navigation(host)
        val detail = open(BookDetailActivity::class.java, await { shadowOf(host).nextStartedActivity })
        assertEquals("书名", detail.text(R.id.tv_book_name))
        // The pager adapter holds the same snapshot, so the header and the pages share its name.
        assertEquals("书名", (detail.findViewById<ViewPager>(R.id.view_pager).adapter as BookDetailPagerAdapter).detail!!.name)
    }

    @Test
    fun theReviewVariantHidesIndicatorTagsAndBottomBar() {
        // Only book_id is given.
        val page = open(BookDetailActivityV2::class.java, Intent().putExtra("book_id", 42L))
        val views = listOf(R.id.indicator_container, R.id.tag_widget_contained, R.id.id_bottom_view, R.id.view_pager)
        // Indicator, tags and bottom bar are gone; only the pager stays visible.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), views.map { page.findViewById<View>(it).visibility })
    }

    @Test
    fun theSharePageShowsTheBookOverTheKeptPicture() {
        val picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Stored under the share key before the page starts; assertSame later checks that the page
        // shows this very bitmap.
        BitmapContainer.getInstance().put(R.id.cache_book_detail_share_bitmap, picture)
        // A book built from JSON with only name and author set.
        val book = GsonUtils.gson().fromJson("""{"name":"书名","author":"作者"}""", CollBookBean::class.java)
        val page = open(BookDetailShareActivity::class.java, Intent().putExtra("coll_book", book))
        assertEquals(listOf("书名", "作者"), listOf(page.text(R.id.tv_book_name), page.text(R.id.tv_author)))
        assertSame(picture, (page.findViewById<ImageView>(R.id.iv_share_bg).drawable as BitmapDrawable).bitmap)
    }
}
