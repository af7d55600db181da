/*
 * Shows a short Android toast for a message, and skips the call entirely when there is no text to
 * show.
 */
package lib.core.common.util

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /**
     * Shows text briefly; a null or empty text shows nothing.
     */
    @JvmStatic
    fun show(context: Context, text: String?) {
        if (!text.isNullOrEmpty()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
