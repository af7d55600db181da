/*
 * Adapts a Kotlin lambda to SwipeRefreshLayout's refresh listener, which calls it on each pull.
 */
package lib.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Runs onRefresh when the user pulls layout down.
 */
fun bindRefreshListener(layout: SwipeRefreshLayout, onRefresh: () -> Unit) {
    layout.setOnRefreshListener { onRefresh() }
}
