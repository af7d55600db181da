/*
 * Fixes one layout for every view type; rows are still bound through onBindItem.
 */
package app.ui.adapter

import androidx.annotation.LayoutRes
import app.ui.adapter.base.BaseItemAdapter

/**
 * A BaseItemAdapter whose rows all have one layout.
 */
open class SimpleItemAdapter<T>(@LayoutRes private val layoutId: Int) : BaseItemAdapter<T>() {
    override fun getLayoutId(viewType: Int): Int = layoutId
}
