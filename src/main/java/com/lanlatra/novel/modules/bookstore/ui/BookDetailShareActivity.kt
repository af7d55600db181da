package com.lanlatra.novel.modules.bookstore.ui

import android.widget.ImageView
import android.widget.TextView
import app.core.common.base.BaseActivity
import app.view.binding.bindView
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.CollBookBean
import common.cache.BitmapContainer

/**
 * Route /bookstore/book_detail_share: the shared book ("coll_book") over the picture made for it.
 */
class BookDetailShareActivity : BaseActivity(R.layout.activity_book_detail_share) {

    private val pictureView: ImageView by bindView(R.id.iv_share_bg)
    private val titleView: TextView by bindView(R.id.tv_book_name)
    private val authorView: TextView by bindView(R.id.tv_author)

    override fun initView() {
        val book = intent.getParcelableExtra<CollBookBean>("coll_book")
        pictureView.setImageBitmap(BitmapContainer.getInstance().get(R.id.cache_book_detail_share_bitmap))
        titleView.text = book?.title
        authorView.text = book?.author
    }
}
