/*
 * Wraps RxJava 3's Retrofit call adapter so the Observables it makes get fixed threading, while
 * other result types are left alone.
 */
package lib.shared.network.retrofit.adapter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import java.lang.reflect.Type

object RxCallAdapterFactory {

    /**
     * RxJava 3 call adapters whose Observables subscribe on subscribeOn and deliver on observeOn.
     */
    @JvmStatic
    fun create(subscribeOn: Scheduler, observeOn: Scheduler): CallAdapter.Factory = object : CallAdapter.Factory() {
        private val rx = RxJava3CallAdapterFactory.create()

        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val adapter = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = adapter.responseType()

                /**
                 * Only Observable results get subscribeOn and observeOn. Single, Flowable, Maybe
                 * or Completable results from the same adapter pass through unchanged.
                 */
                override fun adapt(call: Call<Any>): Any = when (val o = adapter.adapt(call)) {
                    is Observable<*> -> o.subscribeOn(subscribeOn).observeOn(observeOn)
                    else -> o
                }
            }
        }
    }
}
