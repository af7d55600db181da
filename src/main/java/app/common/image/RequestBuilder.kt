package app.common.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.GenericTransitionOptions

/**
 * A Glide image request whose options are changed in place; each call returns the same builder.
 */
class RequestBuilder<T>(private var request: com.bumptech.glide.RequestBuilder<T>) {

    fun noTransition(): RequestBuilder<T> = apply {
        request = request.transition(GenericTransitionOptions.withNoTransition())
    }

    fun dontAnimate(): RequestBuilder<T> = apply { request = request.dontAnimate() }

    fun placeholder(@DrawableRes id: Int): RequestBuilder<T> = apply { request = request.placeholder(id) }

    fun centerCrop(): RequestBuilder<T> = apply { request = request.centerCrop() }

    fun circleCrop(): RequestBuilder<T> = apply { request = request.circleCrop() }

    fun into(view: ImageView) {
        request.into(view)
    }
}
