/*
 * A thin static bridge over the shared Gson for Java callers that parse JSON into a class.
 */
package common.base.util.json

import lib.common.base.util.GsonUtils

object JsonParser {

    /**
     * The object the JSON text describes; null for empty text. Malformed JSON throws.
     */
    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T? = GsonUtils.gson().fromJson(json, cls)
}
