/*
 * The check runs after the superclass constructor, which may already have set a layout manager
 * from the layoutManager XML attribute. A vertical LinearLayoutManager is installed only when none
 * was set.
 */
package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that lists vertically unless its layout names another layout manager.
 */
class BaseRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    }
}
