package app.util

import android.os.Environment

object StorageUtils {

    @JvmStatic
    fun hasExternalStorage(): Boolean =
        Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
