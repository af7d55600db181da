/*
 * A list adapter of image URLs: each cell loads its URL, and a tap opens the image viewer at that
 * index. setOnOpenDetail is an open hook that subclasses override.
 */
package app.mine.community

import android.view.View
import app.ui.adapter.SimpleItemAdapter
import app.ui.adapter.base.BaseItemAdapter
import app.ui.adapter.holder.ItemViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.R

open class CircleInnerImageAdapter(onOpenDetail: (() -> Unit)? = null,
                                        layoutId:Int = R.layout.item_community_content_inner_image2)
    : SimpleItemAdapter<String>(layoutId){

    open fun setOnOpenDetail(onOpenDetail: (() -> Unit)?) {}

    /**
     * A new listener is made on each bind and holds that cell's position. On click, the adapter's
     * items are copied into a new ArrayList, so the viewer gets a snapshot of every URL.
     */
    class InnerImageClickListener(private val position:Int,private val adapter: BaseItemAdapter<String>): (View) -> Unit {
        override fun invoke(view: View) {
            openImageViewer(view)
        }
        private fun openImageViewer(v: View) {
            val postcard = ARouter.getInstance().build("/reader/image_viewer")
            postcard.withInt("position", position)
            postcard.withStringArrayList("extra_data_flag", ArrayList(adapter.getItems()))
            postcard.navigation()
        }
    }

    override fun onBindItem(adapter: BaseItemAdapter<String>, holder: ItemViewHolder<String>, data: String, position: Int, payloads: List<Any>) {
        holder.setImageUrl(R.id.niv_inner_image,data)
        holder.setOnItemClick(InnerImageClickListener(position,adapter))
    }
}
