package retry

import core.util.Logger
import h.a.s.b.g_2
import h.a.s.b.j_2
import h.a.s.e.d
import java.util.concurrent.TimeUnit

/**
 * @property retryCount 错误重试次数
 */
class RetryHandler : d<g_2<Throwable>, j_2<*>> {
    /**
     * Never reset, so one instance counts retries across every error it sees.
     */
    private var retryCount = 0


    override fun apply(t: g_2<Throwable>): j_2<*> {
        return t.z { e ->
            retryCount++
            if (retryCount > retryDelays.size) {
                return@z g_2.w(e)
            }
            // Attempt n waits retryDelays[n - 1] seconds: 0 s first, then 1 s.
            val delay = retryDelays[retryCount - 1]
            return@z g_2.V(delay, TimeUnit.SECONDS).H { l ->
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
