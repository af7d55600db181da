/*
 * Resolves a relative image path against the current image domain, loads images with Glide, and
 * toggles an activity's fullscreen window flag.
 */
package base.util

import android.app.Activity
import android.view.WindowManager
import android.widget.ImageView
import base.image.ImageOption
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lanlatra.repository.bean.OSSUrlBean
import java.io.File

/**
 * A URL or an existing file as it is; a path on the image host gets the image domain in use.
 */
fun String.fileOrUrlWithAvel(): String {
    // The scheme test runs first, so a URL never reaches the file-system check.
    if (contains("://") || File(this).exists()) return this
    // Trailing slashes on the domain and leading slashes on the path are trimmed and one slash is
    // put between them, so "D/" and "/a.jpg" give "D/a.jpg"; with no current bean or domain the
    // string comes back unchanged.
    return OSSUrlBean.getCurrent()?.imageDomain?.let { it.trimEnd('/') + "/" + trimStart('/') } ?: this
}

/**
 * Loads the option's image into this view, with rounded corners when rounded.
 */
fun ImageView.setImageViewCorners(option: ImageOption, rounded: Boolean) {
    // The request is tied to this view through Glide.with, and rounded corners use 6 dp converted
    // by toIntOrPx.
    val request = Glide.with(this).load(option.fileOrUrl)
    (if (rounded) request.transform(RoundedCorners(toIntOrPx(6f))) else request).into(this)
}

/**
 * Hides the status bar, or shows it again.
 */
fun Activity.setFullScreen(full: Boolean) {
    // Only FLAG_FULLSCREEN changes; all other window flags are left as they are.
    if (full) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
