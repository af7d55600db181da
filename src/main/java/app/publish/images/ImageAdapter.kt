/*
 * Shows picked images in a grid, followed by an add placeholder string while there are fewer than
 * maxCount images. setImages adopts the caller's list as `images` and rebuilds the shown data from
 * it. removeItem deletes the same position from both lists and then notifies the listener.
 */
package app.publish.images

import android.view.View
import android.widget.ImageView
import app.mine.community.GridSpanHelper
import app.ui.adapter.BaseListAdapter
import app.ui.adapter.bind.BindableAdapter
import app.ui.adapter.holder.ItemViewHolder
import cn.a.comic.community.bean.PublishImageBean
import com.lanlatra.novel.R
import lib.core.base.util.loadImage

class ImageAdapter : BaseListAdapter() {

    private var onItemRemovedListener: (() -> Unit)? = null
    val imageViewType = 1
    val addViewType = 2
    /**
     * Computed on first use; it caps both the shown data and getItemCount.
     */
    private val maxCount by lazy { GridSpanHelper.getMaxSpanCount() }
    private var currentItems = mutableListOf<Any>()

    fun setOnItemRemovedListener(onItemRemoved: () -> Unit) {
        this.onItemRemovedListener = onItemRemoved
    }

    override fun getItemCount(): Int {
        // With maxCount 9 and nine image beans this returns 9, so a trailing placeholder is not
        // counted.
        val selectedCount = getData().filterIsInstance<PublishImageBean>().size
        return when (selectedCount >= maxCount) {
            true -> maxCount
            else -> super.getItemCount()
        }
    }

    override fun removeItem(position: Int) {
        super.removeItem(position)
        // images is the caller's list, so it shrinks too; positions line up because the shown
        // images are the leading entries of images.
        images.removeAt(position)
        val placeholderCount = getData().filterIsInstance<String>().size
        // A full grid has no placeholder, so one is appended: nine images minus one leaves eight
        // plus the add cell.
        if (placeholderCount == 0) {
            addData("继续添加")
        }
        onItemRemovedListener?.invoke()
    }


    private var displayItems = mutableListOf<Any>()
    private var images = mutableListOf<Any>()

    override fun getItemViewType(item: Any): Int {
        return when {
            item is PublishImageBean -> imageViewType
            item is String -> addViewType
            else -> imageViewType
        }
    }

    fun bindImageItem(adapter: BindableAdapter<*>, vh: ItemViewHolder<*>, data: PublishImageBean, position: Int) {
        val imagePath = data.image
        val uri = when {
            // Absolute local paths get a file scheme; any other value is passed on unchanged.
            imagePath.startsWith("/") -> "file://$imagePath" // 本地绝对路径选择
            else -> imagePath
        }
        (vh.findView(R.id.sdv_content) as ImageView).loadImage(uri)
        vh.findView<View>(R.id.ttv_delete).setOnClickListener {
            removeItem(position)
        }
    }

    private fun getDisplayItems(): MutableList<Any> {
        return if (images.size >= maxCount) {
            // This is a view of images, not a copy, and it holds no placeholder.
            currentItems = images.subList(0, maxCount)
            currentItems
        } else {
            displayItems = mutableListOf<Any>().apply {
                addAll(images.filterIsInstance<PublishImageBean>())
            }
            displayItems.add("继续添加")
            displayItems
        }
    }

    fun setImages(value: MutableList<Any>) {
        images = value
        setNewData(getDisplayItems())
    }

}
