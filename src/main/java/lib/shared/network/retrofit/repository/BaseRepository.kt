/*
 * Base for repositories that build one Retrofit service from the subclass's type argument and a
 * base URL.
 */
package lib.shared.network.retrofit.repository

import app.common.util.LazyFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import lib.shared.network.retrofit.RetrofitFactory
import java.lang.reflect.ParameterizedType

/**
 * A repository over one Retrofit interface T (the type argument of the subclass) at apiUrl.
 */
abstract class BaseRepository<T> {

    abstract val apiUrl: String

    /**
     * Works only for a direct subclass naming a concrete interface, as in class BookRepo :
     * BaseRepository<BookApi>(). A deeper or generic subclass makes this cast fail at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    val apiClass: Class<T> =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>

    val apiService: T by LazyFactory.create {
        RetrofitFactory.create { it.baseUrl(apiUrl); false }.create(apiClass)
    }

    /**
     * Runs the request on the IO threads and delivers its result on the main thread.
     */
    fun <R : Any> prepareObservable(o: Observable<R>): Observable<R> =
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
