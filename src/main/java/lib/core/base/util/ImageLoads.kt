/*
 * Glide-based image loading for ImageView; the GlideRequest wrapper lets callers chain options in
 * block before into runs.
 */
package lib.core.base.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import base.image.GlideRequest
import com.bumptech.glide.Glide
import lib.shared.basic.image.load.ImageLoadOptions

/**
 * Loads the image at url into this view, with the request's options set by block.
 */
fun ImageView.loadImage(url: String?, block: GlideRequest<Drawable>.() -> GlideRequest<Drawable> = { this }) {
    GlideRequest(Glide.with(this).load(url)).block().into(this)
}

fun ImageView.loadImage(options: ImageLoadOptions) {
    // centerCrop is applied only when the options ask for it; otherwise the request goes through
    // as it is.
    loadImage(options.url) { if (options.centerCrop) centerCrop() else this }
}
