/*
 * Displays one image in a share layout: it reuses CircleInnerImageAdapter with a share-specific
 * layout and routes every item click to onShareClick. Because setOnOpenDetail replaces that
 * callback, an open-detail handler that is set later becomes the share action.
 */
package app.mine.community

import android.widget.ImageView
import app.ui.adapter.base.BaseItemAdapter
import app.ui.adapter.holder.ItemViewHolder
import com.lanlatra.novel.R
import lib.shared.basic.image.load.ImageLoadOptions
import lib.core.base.util.loadImage
import lib.shared.basic.util.toFullUrl

class ShareImageItem(
    var onShareClick: (() -> Unit)?) : CircleInnerImageAdapter(onShareClick, R.layout.item_community_content_inner_image_share) {

    override fun onBindItem(
        adapter: BaseItemAdapter<String>,
        vh: ItemViewHolder<String>,
        data: String,
        position: Int,
        payloads: List<Any>
    ) {
        // The image path is expanded with toFullUrl before it is loaded.
        val config = ImageLoadOptions(true).apply {
            url(data.toFullUrl())
        }
        vh.findView<ImageView>(R.id.niv_inner_image).loadImage(config)

        vh.setImageUrl(R.id.niv_inner_image, data)
        // onShareClick is read when the click happens, so a callback replaced later also applies
        // to items that are already bound.
        vh.setOnItemClick {
            onShareClick?.invoke()
        }
    }


    override fun setOnOpenDetail(onOpenDetail: (() -> Unit)?) {
        onShareClick = onOpenDetail
    }
}
