/*
 * A later put under the same key replaces the earlier bitmap, and get returns null for a key never
 * put. One SparseArray in the single instance is shared by the whole process.
 */
package common.cache

import android.graphics.Bitmap
import android.util.SparseArray

/**
 * Hands bitmaps from one screen to the next under an id resource, since they are too large for an
 * intent.
 */
class BitmapContainer private constructor() {
    private val bitmaps = SparseArray<Bitmap>()

    fun put(key: Int, bitmap: Bitmap) {
        bitmaps.put(key, bitmap)
    }

    fun get(key: Int): Bitmap? = bitmaps.get(key)

    companion object {
        private val instance = BitmapContainer()

        @JvmStatic
        fun getInstance(): BitmapContainer = instance
    }
}
