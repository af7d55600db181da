/*
 * Wraps one inflated row: findView looks up a child typed as the caller asks, setImageUrl resolves
 * the url with toFullUrl before loading, and setOnItemClick sets the row's click listener,
 * replacing any earlier one.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import lib.core.base.util.loadImage
import lib.shared.basic.util.toFullUrl

/**
 * A row of a BaseItemAdapter showing a T.
 */
class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

    /**
     * Loads the image at url (a path on the server, or a full URL) into the ImageView id.
     */
    fun setImageUrl(@IdRes id: Int, url: String?) {
        findView<ImageView>(id).loadImage(url?.toFullUrl())
    }

    fun setOnItemClick(listener: (View) -> Unit) {
        itemView.setOnClickListener(listener)
    }
}
