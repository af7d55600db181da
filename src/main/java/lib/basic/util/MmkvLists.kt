/*
 * Persists lists in MMKV as JSON. A TypeToken for List<cls> makes Gson rebuild elements of cls
 * rather than generic maps.
 */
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

/**
 * The list stored under key by encodeList; empty when there is none.
 */
fun <T> MMKV.decodeList(key: String, cls: Class<T>): MutableList<T> =
    decodeString(key)?.let { Gson().fromJson<MutableList<T>>(it, TypeToken.getParameterized(List::class.java, cls).type) } ?: mutableListOf()
