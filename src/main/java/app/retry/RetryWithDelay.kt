/*
 * Handler for retryWhen. Each upstream error increments retryCount: the first retry fires at once,
 * the second after 1 second, and a third error passes through. The count is kept per instance and
 * never reset.
 */
package app.retry

import app.log.LogUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
重连设置的延迟，单位是秒
 */
class RetryWithDelay : Function<Observable<Throwable>, ObservableSource<*>> {
    companion object {
        private val retryDelays = arrayOf(0L, 1L)
    }
    private var retryCount = 0
    override fun apply(t: Observable<Throwable>): ObservableSource<*> {
        return t.flatMap { throwable ->
            retryCount++
            if (retryCount <= retryDelays.size) {
                val delay = retryDelays[retryCount -1]
                Observable.timer(delay,TimeUnit.SECONDS).map {
                    LogUtils.debug("RetryWhenHeartBeatException","retry:$retryCount, delay:$delay")
                }
            } else Observable.error(throwable)
        }

    }
}
