package app.skin

import android.graphics.Color
import app.ui.skin.Skin

/**
 * Holds the skin in use.
 */
class SkinManager private constructor() {

    var currentSkin: Skin = DEFAULT_SKIN

    companion object {
        val DEFAULT_SKIN = Skin(
            "default",
            intArrayOf(Color.WHITE, Color.parseColor("#FF5C6C"), Color.parseColor("#FFB300"))
        )

        private val instance = SkinManager()

        @JvmStatic
        fun getInstance(): SkinManager = instance
    }
}
