/*
 * Supplies the function for RxJava retryWhen. Each upstream error is turned into a timer, and the
 * timer's emission makes the source resubscribe. Delays are taken in order from retryDelays; once
 * they run out, the error is passed on and the chain fails.
 */
package retry

import app.logging.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * @property retryCount 错误重试次数
 */
class RetryHandler : Function<Observable<Throwable>, ObservableSource<*>> {
    /**
     * Counts errors for the life of this instance and is never reset, so one instance allows at
     * most retryDelays.size retries in total.
     */
    private var retryCount = 0


    override fun apply(t: Observable<Throwable>): ObservableSource<*> {
        return t.flatMap { e ->
            retryCount++
            if (retryCount > retryDelays.size) {
                return@flatMap Observable.error(e)
            }
            val delay = retryDelays[retryCount - 1]
            return@flatMap Observable.timer(delay, TimeUnit.SECONDS).map {
                Logger.log("RetryWhenHeartBeatException", "retry:$retryCount, delay:$delay")
            }
        }
    }

    companion object {
        /**
         * 错误重试时间
         */
        val retryDelays = arrayOf<Long>(0,1)
    }
}
