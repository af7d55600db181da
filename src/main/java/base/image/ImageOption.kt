/*
 * Holds one image source; fileOrUrl stays null until a caller sets it.
 */
package base.image

/**
 * What an image view is to load: a file path or a URL.
 */
class ImageOption(val flag: Boolean) {
    var fileOrUrl: String? = null
}
