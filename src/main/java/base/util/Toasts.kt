/*
 * Short toast helpers that accept a null context, for plain text or a string resource.
 */
package base.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows msg briefly; nothing without a context.
 */
fun Context?.showToast(msg: CharSequence) {
    this ?: return
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context?.showToast(@StringRes id: Int) {
    this ?: return
    // Resolves the resource first, then hands the text to the CharSequence overload.
    showToast(getString(id))
}
