/*
 * Reuses the parent book-detail screen with a different layout and hides its indicator row, tag
 * widget and bottom bar once the parent has built its views. The pager adapter is built from the
 * support fragment manager and bookDetail, and handed to the parent through createFragmentAdapter.
 */
package com.lanlatra.novel.modules.bookstore.ui

import android.view.View
import app.view.binding.bindView
import core.autolayout.AutoLayoutAnnotation
import app.common.util.LazyFactory
import app.novel.modules.feature.bookstore.adapter.BookDetailPagerAdapter
import app.novel.modules.feature.bookstore.comment.BookCommentFragment
import com.lanlatra.novel.R
import core.common.ktx.setVisible

/**
 * 小说详情
 * */
@AutoLayoutAnnotation(BookCommentFragment::class)
open class BookDetailActivityV2 : BookDetailActivity() {
    override fun getLayoutId(): Int = R.layout.activity_book_detail_review


    override fun initData() {

    }

    override fun initView() {
        // The parent's view setup runs first, and the three bound views are hidden only after it.
        super.initView()
        indicatorContainer.setVisible(false)
        bottomView.setVisible(false)
        tagWidget.setVisible(false)
    }

    protected val indicatorContainer: View by bindView(R.id.indicator_container)
    protected val tagWidget: View by bindView(R.id.tag_widget_contained)
    protected val bottomView: View by bindView(R.id.id_bottom_view)
    /**
     * Uses bookDetail, so it must not be read before the parent has set that value.
     */
    private val fragmentAdapter: BookDetailPagerAdapter by LazyFactory.create {
        BookDetailPagerAdapter(supportFragmentManager, bookDetail)
    }

    override fun createFragmentAdapter(): BookDetailPagerAdapter {
        return fragmentAdapter
    }
}
