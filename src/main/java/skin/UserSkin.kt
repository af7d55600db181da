package skin

import android.view.View
import app.data.prefs.SharedPrefs

/**
 * Settings key of the skin the user picked; missing or empty while the default skin is on.
 */
const val USER_SKIN_KEY = "user_skin"

/**
 * True when the user has picked a skin other than the default one.
 */
fun View.isUserSkinApply(): Boolean = !SharedPrefs.getString(USER_SKIN_KEY).isNullOrEmpty()
