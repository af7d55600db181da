/*
 * Builds the image grid adapter with two binders: image beans use the deletable-image layout and
 * pass binding to the adapter's bindImageItem, while string placeholders use the add layout.
 */
package app.publish.images

import app.ui.adapter.BaseListAdapter
import cn.a.comic.community.bean.PublishImageBean
import com.lanlatra.novel.R

internal object AdapterBinders {

    fun createAdapter(onAddClick: (() -> Unit)?): ImageAdapter {
        return ImageAdapter().apply {
            setBinders(
                mapOf(
                    imageViewType to BaseListAdapter.ItemBinder<PublishImageBean>(R.layout.img_for_content_delete) { adapter, vh, data, position ->
                        bindImageItem(adapter, vh, data, position)
                    },
                    addViewType to BaseListAdapter.ItemBinder<String>(R.layout.img_for_content_add) { _, vh, _, _ ->
                        vh.itemView.setOnClickListener {
                            // With a null callback the add cell does nothing when clicked.
                            onAddClick?.invoke()
                        }
                    }
                )
            )
        }
    }


}
