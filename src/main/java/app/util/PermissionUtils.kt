/*
 * Checks that every given runtime permission is granted to a context.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager

object PermissionUtils {

    /**
     * all() is true for an empty vararg, so a call with no permissions returns true.
     */
    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
