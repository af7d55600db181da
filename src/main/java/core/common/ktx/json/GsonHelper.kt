/*
 * Java-friendly static JSON calls over the single shared Gson instance.
 */
package core.common.ktx.json

import lib.common.base.util.GsonUtils

object GsonHelper {

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = GsonUtils.gson().fromJson(json, cls)

    @JvmStatic
    fun toJson(o: Any?): String = GsonUtils.gson().toJson(o)
}
