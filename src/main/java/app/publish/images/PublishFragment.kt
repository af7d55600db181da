/*
 * Shows picked images in a three-column grid with drag support and reports their paths to
 * onImageSelectedListener. selectedImages is a single list shared three ways: handleSelectResult
 * refills it, setImages gives it to the adapter as its backing list, and deletions in the adapter
 * shrink it. getItems reads image beans from the adapter's shown data, not from selectedImages.
 */
package app.publish.images

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.list.BaseListFragment
import app.mine.community.GridSpanHelper
import app.ui.callback.ItemsCallback
import app.ui.callback.ItemsProvider
import app.ui.decoration.GridItemDecoration
import cn.a.comic.community.bean.PublishImageBean
import com.lanlatra.novel.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import widget.drag.createItemTouchHelper

class PublishFragment : BaseListFragment(), ItemsProvider {
    var onImageSelectedListener: ItemsCallback? = null


    override fun initData() {
        super.initData()
        adapter.setImages(selectedImages)
    }

    override fun getItems(): List<String> {
        // In Kotlin's standard library toMutableList yields an ArrayList, which the cast in
        // openImageSelector depends on.
        return adapter.getData().filterIsInstance<PublishImageBean>().map { it.image }.toMutableList()
    }

    private val gridLayoutManager by lazy { GridLayoutManager(context, 3) }

    private val selectedImages = mutableListOf<Any>()

    override val adapter: ImageAdapter by lazy {
        AdapterBinders.createAdapter { openImageSelector() }.apply {
            // Called after an image was removed
            setOnItemRemovedListener {
                // Reports the remaining paths after each delete.
                onImageSelectedListener?.onSelected(getItems())
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridItemDecoration.create(gridLayoutManager, 10)
    }



    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        getContentView().setBackgroundResource(R.color.transparency)
        val itemTouchHelper = createItemTouchHelper(adapter)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun setupRefreshLayout(refreshLayout: SmartRefreshLayout) {
        super.setupRefreshLayout(refreshLayout)
        // Refresh and load-more are off because the list comes only from local selection.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ImageSelectHelper.handleSelectResult(this, requestCode, resultCode, data, selectedImages)
        // Runs after every result, even one the helper ignored, so the adapter is rebuilt and the
        // listener notified each time.
        adapter.setImages(selectedImages)
        onImageSelectedListener?.onSelected(getItems())
    }

    override val layoutManager: GridLayoutManager
        get() = gridLayoutManager




    private fun getMaxSelectCount(): Int {
        // This is the same source as the adapter's maxCount, so the picker limit matches the grid
        // cap.
        return GridSpanHelper.getMaxSpanCount()
    }

    private fun openImageSelector() {
        // Passes the current paths so the picker opens with them already selected.
        ImageSelectHelper.startSelector(this, getMaxSelectCount(), getItems() as ArrayList<String>)
    }

}
