/*
 * Hiding never uses INVISIBLE, so the neighbouring views move into the freed space.
 */
package core.common.ktx

import android.view.View

/**
 * Shows the view, or takes it out of the layout (GONE).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
