/*
 * Runs styling blocks on a view only when the user skin applies to it.
 */
package skin.verify

import android.view.View
import skin.isUserSkinApply

class ViewSkinVerifier<T : View>(private val view: T) {

    /**
     * Null until the first call. After that, the cached answer is reused and the view is not asked
     * again.
     */
    private var skinEnabled: Boolean? = null

    fun runIfSkinEnabled(skinChanged: T.() -> Unit) {
        if (skinEnabled == null) {
            skinEnabled = view.isUserSkinApply()
        }
        if (skinEnabled == true) {
            skinChanged(view)
        }
    }
}
