package lib.basic.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * Stores list under key as JSON.
 */
fun <T> MMKV.encodeList(key: String, list: MutableList<T>, cls: Class<T>) {
    encode(key, Gson().toJson(list, TypeToken.getParameterized(List::class.java, cls).type))
}
