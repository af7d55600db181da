/*
 * Wraps a Glide request and replaces it with the new request that each option returns. The
 * placeholder is kept as an id and becomes a drawable only when into gets the target view.
 */
package app.common.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.GenericTransitionOptions

/**
 * A Glide image request whose options are changed in place; each call returns the same builder.
 */
class RequestBuilder<T>(private var request: com.bumptech.glide.RequestBuilder<T>) {

    fun noTransition(): RequestBuilder<T> = apply {
        request = request.transition(GenericTransitionOptions.withNoTransition())
    }

    fun dontAnimate(): RequestBuilder<T> = apply { request = request.dontAnimate() }

    /**
     * 0 means no placeholder.
     */
    @DrawableRes
    private var placeholderId = 0

    /**
     * Only the last id set is used.
     */
    fun placeholder(@DrawableRes id: Int): RequestBuilder<T> = apply { placeholderId = id }

    fun centerCrop(): RequestBuilder<T> = apply { request = request.centerCrop() }

    fun circleCrop(): RequestBuilder<T> = apply { request = request.circleCrop() }

    fun into(view: ImageView) {
        // Handed to Glide as a drawable: Glide's own loading by id links AppCompat, which a JVM host lacks.
        if (placeholderId != 0) request = request.placeholder(ContextCompat.getDrawable(view.context, placeholderId))
        // The placeholder, if any, is resolved against the target view's context before the load
        // starts.
        request.into(view)
    }
}
