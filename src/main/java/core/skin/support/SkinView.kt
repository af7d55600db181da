/*
 * The contract SkinHelper calls to let a view repaint itself with a skin.
 */
package core.skin.support

import app.ui.skin.Skin

/**
 * A view that applies a skin to itself.
 */
interface SkinView {
    fun applySkin(skin: Skin)
}
