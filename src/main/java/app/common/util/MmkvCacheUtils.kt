/*
 * Builds a size-bounded JSON cache on MMKV. Values sit under their own keys, and the write order
 * is kept as a newline-joined key list under ORDER_KEY.
 */
package app.common.util

import com.tencent.mmkv.MMKV
import lib.common.base.util.GsonUtils

object MmkvCacheUtils {

    /**
     * A cache of JSON values in mmkv keeping the maxCount last written keys; the oldest goes first.
     */
    @JvmStatic
    fun createCache(mmkv: MMKV, maxCount: Int): Cache = Cache(mmkv, maxCount)

    class Cache(private val mmkv: MMKV, private val maxCount: Int) {

        // Reads and writes both lock on the mmkv instance.
        fun <T> get(key: String, cls: Class<T>): T? = synchronized(mmkv) {
            mmkv.decodeString(key)?.let { GsonUtils.gson().fromJson(it, cls) }
        }

        operator fun set(key: String, value: Any) {
            synchronized(mmkv) {
                // The key is first dropped from the order so a rewrite moves it to the end; with
                // maxCount 2 and order a,b, writing a gives b,a.
                val keys = mmkv.decodeString(ORDER_KEY)?.split('\n')?.filter { it.isNotEmpty() && it != key }
                    .orEmpty().toMutableList()
                keys.add(key)
                mmkv.encode(key, GsonUtils.gson().toJson(value))
                while (keys.size > maxCount) {
                    mmkv.removeValueForKey(keys.removeAt(0))
                }
                mmkv.encode(ORDER_KEY, keys.joinToString("\n"))
            }
        }
    }

    private const val ORDER_KEY = "__cache_order"
}
