/*
 * An immutable record of how one view is skinned, made only through create; SkinHelper keys it by
 * its view.
 */
package core.skin.support

import android.view.View

/**
 * A view's skinned attribute; wholeView means the view (a SkinView) skins itself.
 */
class SkinAttr private constructor(val view: View, val attr: String?, val res: String?, val wholeView: Boolean) {

    companion object {
        @JvmStatic
        fun create(view: View, attr: String?, res: String?, wholeView: Boolean): SkinAttr =
            SkinAttr(view, attr, res, wholeView)
    }
}
