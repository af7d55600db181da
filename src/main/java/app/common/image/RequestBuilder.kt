package app.common.image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.GenericTransitionOptions

/**
 * A Glide image request whose options are changed in place; each call returns the same builder.
 * Drawables named by id are read here from context, not looked up by Glide (whose lookup tries
 * AppCompat first).
 */
class RequestBuilder<T>(private var request: com.bumptech.glide.RequestBuilder<T>, private val context: Context) {

    fun noTransition(): RequestBuilder<T> = apply {
        request = request.transition(GenericTransitionOptions.withNoTransition())
    }

    fun dontAnimate(): RequestBuilder<T> = apply { request = request.dontAnimate() }

    fun placeholder(@DrawableRes id: Int): RequestBuilder<T> = apply { request = request.placeholder(ContextCompat.getDrawable(context, id)) }

    fun centerCrop(): RequestBuilder<T> = apply { request = request.centerCrop() }

    fun circleCrop(): RequestBuilder<T> = apply { request = request.circleCrop() }

    fun into(view: ImageView) {
        request.into(view)
    }
}
