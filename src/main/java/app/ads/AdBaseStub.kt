/*
 * Base ad type in which every member, including the type property, throws NullPointerException
 * when it is called or read.
 */
package app.ads

open class AdBaseStub {

    fun clear() {
        throw NullPointerException()
    }

    val type: Int
        get() = throw NullPointerException()

    fun getTitle(): String? {
        throw NullPointerException()
    }

    fun getDesc(): String? {
        throw NullPointerException()
    }

    fun getLable(): String? {
        throw NullPointerException()
    }

}
