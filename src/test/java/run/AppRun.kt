package run

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.lanlatra.basic.config.URLConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's run command, `mvn -B test -Dtest=AppRun`: starts the API server stand-in on
 * 127.0.0.1, launches the app from its launcher under Robolectric and walks through its screens,
 * printing the texts of each and writing a screenshot of each under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {

    private val main = shadowOf(Looper.getMainLooper())

    @Test
    fun walk() {
        val server = ApiServer()
        System.setProperty(URLConfig.API_URL_SETTING, server.start())
        server.seed()
        try {
            val app = RuntimeEnvironment.getApplication()
            val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            val agreement = ShadowDialog.getLatestDialog() as AlertDialog
            show("1-agreement", agreement.window!!.decorView)
            agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            main.idleFor(Duration.ofSeconds(1))
            show("2-splash", splash.window.decorView)
            main.idleFor(Duration.ofSeconds(5))
            val community = start(next(splash))
            show("3-community", community.window.decorView)
        } finally {
            server.stop()
            System.clearProperty(URLConfig.API_URL_SETTING)
        }
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { settle() }

    /**
     * The screen that activity opens next; navigation may pass through the router's thread first.
     */
    private fun next(activity: Activity): Intent {
        repeat(500) {
            main.idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("${activity.javaClass.simpleName} opened no screen")
    }

    /**
     * Lets answers from the API server arrive and be shown.
     */
    private fun settle() {
        repeat(30) {
            main.idle()
            Thread.sleep(20)
        }
    }

    private fun show(name: String, root: View) {
        settle()
        println("== $name")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> ${file.path}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
