/*
 * A JUnit rule runs the API server around each test with member ME signed in. A helper polls for
 * results that arrive asynchronously.
 */
package apiserver

import android.os.Looper
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.URLConfig
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * Runs the stand-in API server for one test, points the app at it and signs in member ME.
 */
class ServerRule : ExternalResource() {
    val server = ApiServer()

    override fun before() {
        System.setProperty(URLConfig.API_URL_SETTING, server.start())
        server.addMember(ME, "我")
        User.login(User(ME, "我", ""))
    }

    override fun after() {
        User.logout()
        System.clearProperty(URLConfig.API_URL_SETTING)
        server.stop()
    }

    companion object {
        const val ME = 7
        const val OTHER = 8
    }
}

/**
 * The first non-null value of get, running the main looper (where results are delivered) meanwhile.
 */
fun <T : Any> await(get: () -> T?): T {
    // Makes up to 1000 tries with 10 ms sleeps, about ten seconds, before the AssertionError. The
    // return inside let leaves await itself, because repeat is inline.
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer in time")
}
