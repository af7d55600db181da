/*
 * Reads by index without failing: a null list, or an index outside 0 until size, gives null.
 */
package app.common.util

object ListUtils {

    /**
     * The item at index, or null when the list is null or the index is out of range.
     */
    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int): T? = list?.getOrNull(index)

    @JvmStatic
    fun <T> safeGet(list: List<T>?, index: Int): T? = getOrNull(list, index)
}
