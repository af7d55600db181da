/*
 * Gives Java callers Kotlin's any over a collection; it is false when the collection is empty.
 */
package app.common.util

object CollectionUtils {

    /**
     * Whether some element of the collection satisfies the predicate.
     */
    @JvmStatic
    fun <T> anyMatch(collection: Collection<T>, predicate: (T) -> Boolean): Boolean = collection.any(predicate)
}
