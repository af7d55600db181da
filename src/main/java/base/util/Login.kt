/*
 * Opens the login route through ARouter from any context, even a null one.
 */
package base.util

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the login screen; from an activity with a request code, for a result.
 */
fun Context?.startLogin(requestCode: Int = -1) {
    val postcard = ARouter.getInstance().build("/user/login")
    // The default of -1, any other negative code, or a context that is not an Activity falls back
    // to plain navigation without a result.
    if (this is Activity && requestCode >= 0) {
        postcard.navigation(this, requestCode)
    } else {
        postcard.navigation(this)
    }
}
