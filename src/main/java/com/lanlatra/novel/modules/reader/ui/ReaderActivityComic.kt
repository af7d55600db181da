package com.lanlatra.novel.modules.reader.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.core.common.base.BaseActivity
import app.core.novel.module.reader.page.PageLoader
import app.log.LogUtils
import app.reader.adapter.BookCoverView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.reader.widget.AutoReaderLayout
import com.lanlatra.novel.sharebean.reader.CollBookBean
import reader.ad.unlock.AdStore
import reader.ad.unlock.delayPageChangeAd
import reader.ad.unlock.dialog.NewAdDialog
import reader.ad.unlock.dialog.UnlockDialog
import reader.ad.unlock.initBottomAd
import reader.ad.unlock.showNewAd
import reader.ad.widget.BottomAdView

/**
 * Route /reader/detail: the book of the extras "book_id" and "coll_book", one page at a time:
 * its cover, then a page per chapter. Opening a chapter counts it towards the new-ad dialog and
 * checks that it is unlocked; a tap on a chapter shows or hides the auto page-turn panel.
 */
class ReaderActivityComic : BaseActivity(R.layout.activity_reader_comic) {
    private val bookId by lazy { intent.getLongExtra("book_id", 0) }
    private val collBook by lazy { intent.getParcelableExtra<CollBookBean>("coll_book") ?: CollBookBean() }
    private val pager: ViewPager2 by lazy { findViewById(R.id.vp_reader) }
    private val autoReaderLayout: AutoReaderLayout by lazy { findViewById(R.id.auto_reader_layout) }
    private val bottomAdLayout: ViewGroup by lazy { findViewById(R.id.fl_bottom_ad) }
    private val bottomAdContainer by lazy { FrameLayout(this) }
    private val readerPresenter = ReaderPresenter()
    private var bottomAdView: BottomAdView? = null
    private var unlockDialog: UnlockDialog? = null
    private var newAdDialog: NewAdDialog? = null
    private var adShowing = false

    override fun initView() {
        pager.adapter = PageAdapter()
        pager.setCurrentItem(intent.getIntExtra(EXTRA_PAGE, 0), false)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Kept in the intent, so a reload opens the same page.
                intent.putExtra(EXTRA_PAGE, position)
                if (position > 0) {
                    AdStore.addReadChapter()
                    showNewAd(this@ReaderActivityComic)
                    delayPageChangeAd(this@ReaderActivityComic, position, this@ReaderActivityComic)
                }
            }
        })
        autoReaderLayout.mPageLoader = PageLoader()
        autoReaderLayout.otherListener = { autoReaderLayout.isVisible = false }
        initBottomAd(this)
    }

    override fun onDestroy() {
        bottomAdView?.destroy()
        super.onDestroy()
    }

    fun getHostActivity(): Activity = this

    fun getAdContainer(): ViewGroup = bottomAdContainer

    fun getBottomAdParent(): ViewGroup = bottomAdLayout

    fun setBottomAdView(view: BottomAdView) {
        bottomAdView = view
    }

    fun isBottomAdAllowed(): Boolean = !isAdBlocked()

    /**
     * No ads while the ad switch is off.
     */
    fun isAdBlocked(): Boolean = !AdStore.isAdEnabled()

    fun getReaderPresenter(): ReaderPresenter = readerPresenter

    /**
     * The chapter on screen, from 0; the cover counts as the first chapter's.
     */
    fun getChapterIndex(): Int = maxOf(pager.currentItem - 1, 0)

    fun getChapterId(): String = "${bookId}_${getChapterIndex()}"

    fun log(tag: String, msg: String) {
        LogUtils.d(tag, msg)
    }

    fun getUnlockDialog(): UnlockDialog? = unlockDialog

    fun setUnlockDialog(dialog: UnlockDialog?) {
        unlockDialog = dialog
    }

    fun getNewAdDialog(): NewAdDialog? = newAdDialog

    fun setNewAdDialog(dialog: NewAdDialog?) {
        newAdDialog = dialog
    }

    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    fun onNewAdDialogShown() {
        adShowing = true
    }

    fun onNewAdDialogDismissed() {
        adShowing = false
    }

    fun isReloading(): Boolean = isFinishing

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = 1 + collBook.chapterCount

        override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = if (viewType == 0) {
                BookCoverView(parent.context).also { cover ->
                    cover.setCollBook(collBook)
                    Glide.with(cover).load(collBook.cover).into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                            cover.setCover(resource)

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                }
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_reader_chapter, parent, false)
            }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position > 0) {
                (holder.itemView as TextView).text = "第${position}章"
                holder.itemView.setOnClickListener { autoReaderLayout.isVisible = !autoReaderLayout.isVisible }
            }
        }
    }

    companion object {
        private const val EXTRA_PAGE = "reader_page"
    }
}
