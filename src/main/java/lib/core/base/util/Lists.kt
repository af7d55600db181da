package lib.core.base.util

/**
 * Removes the first element of list that matches; true when one was removed.
 */
fun <T> removeFirstWhere(list: MutableList<T>, predicate: (T) -> Boolean): Boolean {
    // Only the first match goes; e.g. [1, 2, 2] with it == 2 leaves [1, 2].
    val index = list.indexOfFirst(predicate)
    if (index >= 0) list.removeAt(index)
    return index >= 0
}
