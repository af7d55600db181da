package app.skin

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import app.ui.skin.Skin
import common.app.AppContext

/**
 * Holds the skin in use.
 */
class SkinManager private constructor() {

    var currentSkin: Skin = DEFAULT_SKIN

    fun getPreferences(): SharedPreferences =
        AppContext.getContext().getSharedPreferences("skin", Context.MODE_PRIVATE)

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
