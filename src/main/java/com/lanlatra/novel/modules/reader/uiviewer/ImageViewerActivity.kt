/*
 * Shows a vertical, zoomable list of images passed in the launching intent, opening at a requested
 * index. initView sets up the recycler, the adapter and the touch callbacks. preloadImages then
 * puts the image at that index and one neighbour into the adapter, and inserts the rest half a
 * second later, so the first image appears without binding the whole list. A delayed
 * scrollToPosition then moves to the requested index. The top menu is toggled once posted and
 * hidden after one second, and menu taps from the touch listener also toggle it.
 */
package com.lanlatra.novel.modules.reader.uiviewer

import android.animation.ObjectAnimator
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import core.autolayout.AutoLayoutAnnotation
import app.core.common.base.BaseActivity
import app.common.util.ListUtils
import app.common.util.ScreenUtils
import app.core.common.widget.TouchListener
import app.core.novel.module.reader.delegate.ReaderActivityDelegate
import app.reader.imagemenu.ImageWatchAdapter
import app.reader.imagemenu.hideTopBottomMenuUnless
import app.reader.imagemenu.toggleMenu
import com.lanlatra.novel.modules.reader.widget.ZoomRecyclerView
import com.lanlatra.novel.R
import app.log.LogUtils
import kotlin.math.max
import kotlin.math.min

/**
 * 预览大图
 */
@AutoLayoutAnnotation(ReaderActivityDelegate::class)
class ImageViewerActivity : BaseActivity(), TouchListener {
    override fun getLayoutId(): Int = R.layout.activity_image_viewer

    private val cvTopMenu: CardView by lazy { findViewById(R.id.cv_top_menu) }
    val imageReaderTopMenu: CardView get() = cvTopMenu
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val zoomRecyclerView: ZoomRecyclerView by lazy { findViewById(R.id.zoomRecyclerView) }

    /**
     * Index of the image to open, 0 when the intent carries none; it indexes the full image list,
     * not the short preload list.
     */
    private val positionExtra by lazy { intent.getIntExtra("position", 0) }
    private val titleExtra by lazy { intent.getStringExtra("title") }
    private val imagesExtra by lazy {
        // A missing list becomes empty, so preloadImages and its subList calls never see null.
        intent.getStringArrayListExtra("extra_data_flag") ?: arrayListOf()
    }

    private val imageAdapter by lazy {
        // The adapter reports events as strings; any string other than these two is ignored.
        ImageWatchAdapter(zoomRecyclerView) { event ->
            when (event) {
                "End-Scroll" -> onScrollEnded()
                "Item-Change" -> onImageChanged()
            }
        }
    }

    override fun initView() {
        super.initView()
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        // Top padding equal to the status bar height keeps the menu's content below the status
        // bar.
        cvTopMenu.setContentPadding(0, statusBarHeight, 0, 0)
        setBackView(R.id.ib_back)
        //设置点击监听
        zoomRecyclerView.setTouchListener(this)

        zoomRecyclerView.adapter = imageAdapter //给RecyclerView设置适配器
        zoomRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            // Prefetching ten items lets upcoming images bind before they scroll into view.
            initialPrefetchItemCount = 10
        }
        zoomRecyclerView.enableScale = true
        // Initial data preload
        preloadImages()
        // The position refers to the full list, which preloadImages completes only after its own
        // 500 ms delay.
        runDelayed({
            scrollToPosition(positionExtra)
        }, 500L)
        tvTitle.text = titleExtra ?: "预览大图"
        cvTopMenu.post {
            toggleMenu()
        }
        cvTopMenu.postDelayed({
            // Skips touching the menu if the activity was destroyed during the one-second wait.
            if (!isDestroyed) {
                hideTopBottomMenuUnless()
            }
        }, 1000)
    }

    override fun cancel() {
    }

    var autoAnimator: ObjectAnimator? = null

    var scrollAnimator: ObjectAnimator? = null
        private set

    var isAutoScrolling = false

    override fun onBackIntercept(): Boolean {
        if (isAutoScrolling) {
            hideTopBottomMenuUnless()
        }
        // Always returns false; while auto scrolling it only hides the menus first.
        return false
    }

    override fun onLeftClick() {
    }

    override fun onCenterClick() {
    }

    override fun onMenuToggle() {
        toggleMenu()
    }

    override fun onRightClick() {
    }

    /**
     * 滚动到指定位置
     */
    fun scrollToPosition(position: Int) {
        val linearLayoutManager: LinearLayoutManager =
            zoomRecyclerView.layoutManager as LinearLayoutManager //获得LayoutManager
        zoomRecyclerView.scrollToPosition(position)
        // Offset 0 puts the item's top at the list's top.
        linearLayoutManager.scrollToPositionWithOffset(position, 0) //实现定位到指定项
        LogUtils.d(getLogTag() + ":", "定位至：$position")
    }

    var isAutoPageMenuInvisible = false
        private set
    var isPageSwitching = false

    /**
     * Shows the current image and the one after it first, then adds the remaining images after a delay.
     */
    private fun preloadImages() {
        val images = imagesExtra
        val totalCount = images.size
        val initialOffset = positionExtra
        // count is 0 for an empty list and 1 otherwise, and the inclusive loop below visits count
        // + 1 indices, so at most two images are shown first.
        val count = min(1, totalCount)
        val list = ArrayList<String>()
        var actualStartIndex = initialOffset

        // Fallback for last page
        val isLastPage = initialOffset == max(0, totalCount - 1)
        // The last image has no following one, so the start moves back one to show the previous
        // image and the last; e.g. 5 images at position 4 give start 3 and an initial list of
        // images 3 and 4.
        if (isLastPage) {
            actualStartIndex = max(0, totalCount - 2)
        }

        for (i in 0..count) {
            val index = actualStartIndex + i
            // Indices past the end give null and are skipped, so a single image yields a one-item
            // list.
            val item = ListUtils.getOrNull(images, index)
            if (item != null) {
                list.add(item)
            }
        }
        imageAdapter.setData(list)

        // Load the remaining images before and after the shown ones
        runDelayed({
            if (isDestroyed) return@runDelayed

            // 1. Add previous images to the start
            val previousList = images.subList(0, max(actualStartIndex, 0))
            imageAdapter.addAll(0, previousList.toList())
            // 2. Append next images to the end
            val nextList = images.subList(actualStartIndex + list.size, images.size)
            imageAdapter.addAll(nextList.toList())
        }, 500L)

    }

    fun onScrollEnded() {
    }

    fun onImageChanged() {
    }
}
