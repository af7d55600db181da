/*
 * Entry points for Glide: a request manager for a context, and cover presets that put the cover
 * placeholder on a request builder.
 */
package app.common.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.common.image.RequestBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanlatra.novel.R

/**
 * Both cover presets ignore context and return the same builder with the placeholder set, ready
 * for into.
 */
object ImageLoader {

    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    /**
     * A book cover: a plain cover shows until it has loaded.
     */
    @JvmStatic
    fun loadBookCover(request: RequestBuilder<Drawable>, context: Context): RequestBuilder<*> =
        request.placeholder(R.drawable.bg_cover_placeholder)

    /**
     * A comic cover, with the same plain cover meanwhile.
     */
    @JvmStatic
    fun loadComicCover(request: RequestBuilder<Drawable>, context: Context): RequestBuilder<*> =
        request.placeholder(R.drawable.bg_cover_placeholder)
}
