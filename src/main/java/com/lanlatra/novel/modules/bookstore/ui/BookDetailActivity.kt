package com.lanlatra.novel.modules.bookstore.ui

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.util.MmkvCacheUtils
import app.core.common.base.BaseActivity
import app.novel.modules.feature.bookstore.adapter.BookDetailPagerAdapter
import app.view.binding.bindView
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.NovelDetail
import com.tencent.mmkv.MMKV

/**
 * Route /bookstore/book_detail: the book of the route's book_id, as the snapshot that the
 * book-detail interceptor keeps, with its pages below.
 */
open class BookDetailActivity : BaseActivity() {

    protected val bookDetail: NovelDetail? by lazy {
        MmkvCacheUtils.createCache(MMKV.mmkvWithID("novel_detail_snapshot_v4"), 100)
            .get(intent.getLongExtra("book_id", 0).toString(), NovelDetail::class.java)
    }
    private val titleView: TextView by bindView(R.id.tv_book_name)
    private val viewPager: ViewPager by bindView(R.id.view_pager)

    override fun getLayoutId(): Int = R.layout.activity_book_detail

    override fun initView() {
        viewPager.adapter = createFragmentAdapter()
    }

    override fun initData() {
        titleView.text = bookDetail?.name
    }

    open fun createFragmentAdapter(): BookDetailPagerAdapter = BookDetailPagerAdapter(supportFragmentManager, bookDetail)
}
