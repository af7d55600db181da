/*
 * Lets callers plug in per-type skin appliers; target and skin may both be null.
 */
package app.skin

import app.ui.skin.Skin

/**
 * Applies a skin to a view of type T (see applySkin).
 */
interface SkinBinder<T> {
    fun bindNavigator(target: SkinTarget?, navigator: T, skin: Skin?)
}

/**
 * What a skin is applied for.
 */
interface SkinTarget
