/*
 * Gives the image load a fixed target size, the screen dimensions passed in. Its callbacks are
 * empty because ShareBitmapListener handles both success and failure.
 */
package reader.ad.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal class ShareBitmapTarget(
    context: Context,
    width: Int,
    height: Int
) : CustomTarget<Bitmap>(width, height) {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {

    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
