/*
 * Checks that ExecutorProvider.DEFAULT always returns the same executor, that the executor runs
 * work off the test thread, and that its handler posts to the main looper.
 */
package app.executor

import android.os.Looper
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExecutorProviderTest {

    @Test
    fun runsWorkOnItsExecutorAndPostsToTheMainLooper() {
        val provider = ExecutorProvider.DEFAULT
        assertSame(provider.executor, provider.executor)
        var worker: Thread? = null
        var postedOn: Looper? = null
        val done = CountDownLatch(1)
        provider.executor.execute {
            worker = Thread.currentThread()
            provider.handler.post { postedOn = Looper.myLooper() }
            done.countDown()
        }
        // The test waits up to five seconds for the job; worker is read only after the latch has
        // opened.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertNotSame(Thread.currentThread(), worker)
        // Robolectric's main looper is paused, so the posted runnable runs only when idle() is
        // called.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), postedOn)
    }
}
