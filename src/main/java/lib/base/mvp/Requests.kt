package lib.base.mvp

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Runs the request on the IO threads and delivers its result on the main thread.
 */
fun <T : Any> wrapRequest(o: Observable<T>): Observable<T> =
    o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
