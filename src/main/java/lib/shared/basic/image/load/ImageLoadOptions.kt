/*
 * Holds image load settings: a crop flag fixed at construction and a URL set later through url().
 */
package lib.shared.basic.image.load

/**
 * What to load into an image view (see loadImage), cropped to fill it when centerCrop.
 */
class ImageLoadOptions(val centerCrop: Boolean) {

    var url: String? = null
        private set

    fun url(url: String?) {
        this.url = url
    }
}
