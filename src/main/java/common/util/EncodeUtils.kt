/*
 * Encodes only the unsafe runs of a URL, so its separators survive.
 */
package common.util

import java.net.URLEncoder

object EncodeUtils {

    /**
     * Runs outside 0x21 to 0x7E; URLEncoder turns a space into +, hence the %20 swap.
     */
    private val UNSAFE = Regex("[^\\x21-\\x7e]+")

    /**
     * Percent-encodes the non-ASCII characters and spaces of url (UTF-8) and keeps the rest, so
     * ":/?&=" stay as they are. Null gives "".
     */
    @JvmStatic
    fun encode(url: String?): String =
        UNSAFE.replace(url ?: "") { URLEncoder.encode(it.value, "UTF-8").replace("+", "%20") }
}
