/*
 * Tracks one selected position for adapters whose item views carry their position as an Int tag
 * and use clickListener. A tap on a different position updates the selection, calls
 * onSelectionChanged, then rebinds every row.
 */
package app.reader.adapter

import android.view.View
import base.adapter.CommonAdapter

abstract class SelectableAdapter<T> : CommonAdapter<T>() {

    var selectedPosition: Int = 0

    open fun onSelectionChanged(position: Int) {

    }

    val clickListener = View.OnClickListener {
        val tag = it.tag as Int
        if (selectedPosition != tag) {
            selectedPosition = tag
            onSelectionChanged(selectedPosition)
            notifyDataSetChanged()
        }
    }
}
