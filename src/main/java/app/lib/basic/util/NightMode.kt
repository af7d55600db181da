package app.lib.basic.util

import android.content.Context
import android.content.res.Configuration
import app.skin.SkinManager

/**
 * Whether the context shows the night (dark) theme.
 */
fun isNightMode(context: Context): Boolean =
    context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Whether the night skin is on.
 */
fun SkinManager.isNightMode(): Boolean = currentSkin.name == "night"
