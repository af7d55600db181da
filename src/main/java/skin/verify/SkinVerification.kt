/*
 * Wraps any View in a ViewSkinVerifier for skin-gated styling.
 */
package skin.verify

import android.view.View

fun <T : View> T.skinVerification(): ViewSkinVerifier<T> {
    return ViewSkinVerifier(this)
}
