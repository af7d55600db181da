/*
 * Handles the outcome of the blurred cover load started by ShareAdReporter.share. On success it
 * hides the loading indicator, stores the bitmap in the shared BitmapContainer under a fixed id,
 * and routes to the book detail share page with the book as an extra. On failure it hides the
 * indicator and shows a toast.
 */
package reader.ad.share

import android.content.Context
import android.graphics.Bitmap
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.reader.CollBookBean
import common.cache.BitmapContainer
import common.ui.LoadingHost
import common.util.toast

internal class ShareBitmapListener(
    private val loadingHost: LoadingHost?,
    private val context: Context,
    private val collBook: CollBookBean?
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        loadingHost?.hideLoading()
        // The bitmap is passed through the cache under this id rather than in the route extras.
        BitmapContainer.getInstance().put(R.id.cache_book_detail_share_bitmap, resource)
        val postcard = ARouter.getInstance()
            .build("/bookstore/book_detail_share")
        postcard.withParcelable("coll_book", collBook)
        // Both animations are zero, so the share page opens without a transition.
        postcard.withTransition(0, 0)
        postcard.navigation(context)
        // Returning true tells Glide the event is handled, so the target is not notified.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        loadingHost?.hideLoading()
        context.toast("无法分享")
        return true
    }

}
