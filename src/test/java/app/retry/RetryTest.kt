/*
 * Checks that RetryWithDelay and RetryHandler both allow two retries. A source that fails twice
 * delivers on its third call, and one that fails three times surfaces its third error unchanged.
 */
package app.retry

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retry.RetryHandler

@RunWith(RobolectricTestRunner::class)
class RetryTest {

    /**
     * retryWhen resubscribes after each failure, which runs the callable again and increments
     * calls.
     */
    private fun failing(failures: Int, retry: Function<Observable<Throwable>, ObservableSource<*>>): Result<String> {
        var calls = 0
        val source = Observable.fromCallable {
            calls++
            if (calls <= failures) throw IllegalStateException("fail $calls")
            "ok after $calls"
        }
        return runCatching { source.retryWhen(retry).blockingFirst() }
    }

    @Test
    fun deliversAfterTwoFailuresAndFailsOnTheThird() {
        // The entries are factories, so each failing() run gets its own handler instance.
        for (retry in listOf({ RetryWithDelay() }, { RetryHandler() })) {
            assertEquals("ok after 3", failing(2, retry()).getOrThrow())
            val error = failing(3, retry()).exceptionOrNull()
            assertTrue(error is IllegalStateException)
            assertEquals("fail 3", error!!.message)
        }
    }
}
