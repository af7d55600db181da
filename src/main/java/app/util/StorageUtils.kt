/*
 * Reports whether external storage is mounted and returns the app cache directory's path through
 * the app-wide context.
 */
package app.util

import android.os.Environment
import common.app.AppContext

object StorageUtils {

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount returns false.
     */
    @JvmStatic
    fun hasExternalStorage(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** The absolute path of the app's cache dir. */
    @JvmStatic
    fun getCacheDir(): String = AppContext.getContext().cacheDir.absolutePath
}
