/*
 * Wraps a row view with setters that look each child up by id and set one property. Images go
 * through Glide, wrapped in the app's RequestBuilder.
 */
package app.common.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import app.common.image.RequestBuilder
import com.bumptech.glide.Glide

/**
 * A list row: sets up the views of its layout by id.
 */
class RecyclerHolder(view: View) : BaseViewHolder(view) {

    /**
     * The lookup runs again on every call and is not cached; the caller's V decides the type.
     */
    fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

    fun setText(@IdRes id: Int, text: CharSequence?) {
        findView<TextView>(id).text = text
    }

    fun setSelected(@IdRes id: Int, selected: Boolean) {
        findView<View>(id).isSelected = selected
    }

    fun setTag(@IdRes id: Int, tag: Any?) {
        findView<View>(id).tag = tag
    }

    fun setVisibility(@IdRes id: Int, visibility: Int) {
        findView<View>(id).visibility = visibility
    }

    fun setOnClickListener(@IdRes id: Int, listener: View.OnClickListener) {
        findView<View>(id).setOnClickListener(listener)
    }

    /**
     * Loads the image at url into the ImageView, with the request's options set by options.
     */
    fun loadImage(@IdRes id: Int, url: String?, options: RequestBuilder<Drawable>.() -> RequestBuilder<*>) {
        val view = findView<ImageView>(id)
        // Glide.with(view) ties the request to the view. options may chain any builder calls, and
        // into on the builder it returns starts the load.
        options(RequestBuilder(Glide.with(view).load(url))).into(view)
    }

    /**
     * The row's item, kept as the row view's tag.
     */
    fun setItem(item: Any?) {
        // Replaces any tag already on the row view.
        itemView.tag = item
    }

    fun setItemClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }
}
