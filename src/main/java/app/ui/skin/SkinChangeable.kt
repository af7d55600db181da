/*
 * Declares the one callback that hands an implementer the Skin just applied.
 */
package app.ui.skin

/**
 * A view that redraws itself in a skin's colours.
 */
interface SkinChangeable {
    fun onSkinChanged(skin: Skin)
}
