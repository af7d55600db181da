package app.lib.basic.util

import android.content.Context
import android.content.res.Configuration
import app.ui.skin.Skin
import app.skin.SkinManager

/**
 * Whether the context shows the night (dark) theme.
 */
fun isNightMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Whether skin is the night skin.
 */
fun isNightMode(skin: Skin): Boolean = skin.name == "night"

/**
 * Whether the night skin is on.
 */
fun SkinManager.isNightMode(): Boolean = isNightMode(currentSkin)
