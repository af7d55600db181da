/*
 * Works out the API interface from the subclass's generic declaration.
 */
package lib.base.model

import lib.shared.network.retrofit.RetrofitFactory
import java.lang.reflect.ParameterizedType

/**
 * A model over one Retrofit interface T (the type argument of the subclass), built on first use
 * against getBaseUrl() with the shared client, Gson and the RxJava call adapter.
 */
abstract class BaseModel<T> {

    abstract fun getBaseUrl(): String

    @Suppress("UNCHECKED_CAST")
    private val service: T by lazy {
        // Needs a direct subclass such as class M : BaseModel<Api>(), since only the immediate
        // superclass's type argument is read.
        val apiClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        RetrofitFactory.create { it.baseUrl(getBaseUrl()); false }.create(apiClass)
    }

    fun getApi(): T = service
}
