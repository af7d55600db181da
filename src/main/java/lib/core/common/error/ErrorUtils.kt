/*
 * Turns any request failure into text for the user; null and unknown errors get the generic
 * failure message.
 */
package lib.core.common.error

import lib.core.common.net.ApiException
import java.io.IOException

object ErrorUtils {

    /**
     * A message for the user: the server's own for a refused request, a network hint for a failed
     * connection.
     */
    @JvmStatic
    fun message(e: Throwable?): String = when (e) {
        is ApiException -> e.message ?: "请求失败"
        is IOException -> "网络异常，请检查网络后重试"
        else -> "请求失败"
    }
}
