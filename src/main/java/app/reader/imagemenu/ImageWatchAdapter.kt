/*
 * Drives a vertical image viewer on the RecyclerView given at construction and reports events
 * through onEvent. String items bind as images, and their corner treatment depends on fullScreen.
 * Scrolling updates lastVisiblePosition, whose setter emits "Item-Change". A fling that settles at
 * the bottom emits "End-Scroll" once, when the list goes idle.
 */
package app.reader.imagemenu

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAdHolder
import base.image.ImageOption
import base.util.fileOrUrlWithAvel
import base.util.setImageViewCorners
import com.lanlatra.novel.R
import com.lanlatra.repository.bean.AppConfig
import kit.recycler.MultiTypeAdapter
import core.common.ktx.setVisible
import kit.util.logFileD
import kit.util.padLeft

/**
 * onEvent receives a reason string: "End-Scroll" or "Item-Change".
 */
internal class ImageWatchAdapter(
    private val recyclerView: RecyclerView,
    val onEvent: (reason: Any) -> Unit
) : MultiTypeAdapter() {

    /**
     * Read on each image bind, where its negation is passed as the second argument to
     * setImageViewCorners.
     */
    var fullScreen: Boolean = false
        private set

    /**
     * Every assignment fires "Item-Change", even one with an unchanged value; onScrolled assigns
     * only when the position differs.
     */
    var lastVisiblePosition = 0
        set(value) {
            field = value
            notifyItemChange()
        }
    /**
     * Raised when settling starts with no content below and consumed at idle, so a drag that
     * simply stops at the end does not emit "End-Scroll".
     */
    private var endScrollPending = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // canScrollVertically(1) returning false means the list cannot move any
                    // further down.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (endScrollPending) {
                            endScrollPending = false
                            onEvent.invoke("End-Scroll")
                        }
                    } else {
                        endScrollPending = false
                    }
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    if (!recyclerView.canScrollVertically(1)) {
                        endScrollPending = true
                    } else {
                        endScrollPending = false
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The layout manager must be a LinearLayoutManager, or this cast throws on the first
            // scroll.
            val currentLastVisiblePosition =
                (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (lastVisiblePosition != currentLastVisiblePosition) {
                lastVisiblePosition = currentLastVisiblePosition
            }
        }
    }


    private val imageBinder =
        MultiTypeAdapter.ItemBinder<String>(R.layout.item_read_image_watch_viewer) { adapter, holder, item, position ->
            val option = ImageOption(true).apply {
                fileOrUrl = item.fileOrUrlWithAvel()
            }
            (holder.findView(R.id.iv_content) as ImageView).setImageViewCorners(
                option,
                !fullScreen
            )
            logFileD("itemImage", padLeft(' ', 4L, position.toString()) + "：" + item)
            (holder.findView(R.id.adv_container) as FrameLayout).setVisible(false)
        }

    init {
        AppConfig.getAppConfig().getDefaultShowAd()
        // The listener is attached once, for the life of this adapter.
        recyclerView.addOnScrollListener(scrollListener)
        // Only view type 2 has a binder registered here; types 9999 and 1 come from
        // getItemViewType.
        setItemBinders(mapOf(2 to imageBinder))
    }

    override fun getItemViewType(item: Any): Int {
        return when (item) {
            is String -> 2
            is BannerAdHolder -> 9999
            else -> 1
        }
    }

    fun notifyItemChange() {
        onEvent.invoke("Item-Change")
    }
}
