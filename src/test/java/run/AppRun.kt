/*
 * Runs each screen by building the activity from the Intent the previous screen recorded, rather
 * than letting Android start it. A screen is settled by advancing the main looper while sleeping
 * in real time, so HTTP answers from the local ApiServer can arrive. Its visible texts and a
 * drawing of its view tree are then taken. The qualifiers give a 360×640 dp screen at xhdpi, so
 * activity screenshots are 720×1280 px, and native graphics mode makes the drawing real pixels.
 * The server's base URL sits in a system property for the whole walk; the finally block clears it
 * and stops the server.
 */
package run

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import app.search.adapter.BookListAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.config.URLConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.community.ui.CommunityMainActivity
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import debug.sample.SampleData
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

    /**
     * Shadow of the main looper, used to run posted work and to advance its clock.
     */
    private val main = shadowOf(Looper.getMainLooper())
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun walk() {
        val server = ApiServer()
        // The base URL from start() is set before the first screen is built; finally clears it so
        // later tests do not see it.
        System.setProperty(URLConfig.API_URL_SETTING, server.start())
        server.seed()
        try {
            val splash = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            // The agreement dialog is accepted first. The splash is shown after one second of
            // looper time and given five more before the next screen is read.
            val agreement = ShadowDialog.getLatestDialog() as AlertDialog
            show("1-agreement", agreement)
            agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            main.idleFor(Duration.ofSeconds(1))
            show("2-splash", splash)
            main.idleFor(Duration.ofSeconds(5))
            val community = start(next()) as CommunityMainActivity
            show("3-feed", community)
            // Tabs 1 to 3 are named share, circle and me; tab 0 is reselected so the post text can
            // be found again.
            val tabs = community.bottomNavBar.tabs
            listOf("4-share", "5-circle", "6-me").forEachIndexed { i, name ->
                tabs[i + 1].performClick()
                show(name, community)
            }
            tabs[0].performClick()

            // A post opens for a signed-in member only: the sign-in screen comes first.
            tap(community, "这部漫画的画风太好看了")
            val login = start(next())
            show("7-login", login)
            // After login, settle lets its answer come back before the same post is tapped again,
            // this time opening the detail screen.
            login.findViewById<View>(R.id.btn_login).performClick()
            settle()
            tap(community, "这部漫画的画风太好看了")
            val detail = start(next())
            show("8-detail", detail)
            // Clicks the recommend list's second child; the screen that opens is recorded as the
            // image viewer.
            detail.findViewById<RecyclerView>(R.id.rl_recommend_content).getChildAt(1).performClick()
            show("9-image-viewer", start(next()))

            community.findViewById<View>(R.id.tv_publish).performClick()
            val publish = start(next())
            pickPicture(publish)
            publish.findViewById<EditText>(R.id.et_content).setText("来自本机的新帖")
            show("10-publish", publish)
            publish.findViewById<View>(R.id.tv_publish).performClick()
            // Settles up to 50 times until the publish screen finishes; each settle is 480 ms of
            // looper time and about 0.6 s of sleep. The feed is then rebuilt from the community
            // activity's own Intent.
            repeat(50) { if (!publish.isFinishing) settle() }
            show("11-feed-after-publish", start(community.intent))

            ARouter.getInstance().build("/reader/detail").withLong("book_id", 137)
                .withParcelable("coll_book", SampleData.sampleCollBook()).navigation(community)
            val reader = start(next())
            show("12-reader", reader)
            // Page 4 is turned without animation, and 300 ms of looper time lets the unlock dialog
            // appear.
            reader.findViewById<ViewPager2>(R.id.vp_reader).setCurrentItem(4, false)
            main.idleFor(Duration.ofMillis(300))
            show("13-unlock-dialog", ShadowDialog.getLatestDialog())

            show("14-search", searchList())
            // searchRows is only set inside searchList, so that call must come first.
            searchRows.getChildAt(0).performClick()
            show("15-book-detail", start(next()))
        } finally {
            server.stop()
            System.clearProperty(URLConfig.API_URL_SETTING)
        }
    }

    /**
     * Set by searchList and read by walk to open the first result; reading it earlier throws.
     */
    private lateinit var searchRows: RecyclerView

    /**
     * The search result list, on a screen of its own (the app's search screens are not in this
     * part of the app).
     */
    private fun searchList(): Activity {
        // After setup() the bare activity is resumed, and setContentView puts the list in as its
        // only content.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        searchRows = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(searchRows)
        searchRows.adapter = BookListAdapter().apply {
            setData(listOf(QuickSearchBean.ListBean().apply {
                bookId = 5; id = "5"; name = "星海漫游"; category = "科幻"; latestChapter = "第12章"
            }))
        }
        // Settling lays out the list so row 0 exists when walk clicks it.
        settle()
        return host
    }

    /** A picture in the device's pictures folder, picked in the publish screen's picker. */
    private fun pickPicture(publish: Activity) {
        // mkdirs makes sure the folder exists before the JPEG is written into it.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(dir, "cover.jpg").outputStream().use {
            // A 300×400 solid-colour bitmap saved as JPEG at quality 90.
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(255, 183, 77)) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val grid = publish.findViewById<View>(R.id.fl_images).findViewById<RecyclerView>(R.id.rv_list)
        // Clicks the last cell of the image grid to open the picker.
        grid.getChildAt(grid.childCount - 1).performClick()
        // Taken before next() so the original request is at hand for receiveResult below.
        val request = shadowOf(publish).nextStartedActivityForResult
        val picker = start(next())
        val root = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val list = root.getChildAt(1) as ListView
        // The picker's list is the root's second child; its first row is clicked.
        list.performItemClick(list.getChildAt(0), 0, 0)
        show("10-picker", picker)
        root.getChildAt(0).performClick()
        // Activities built separately do not hand results to each other, so the picker's result
        // code and data are delivered to publish with the original request Intent.
        shadowOf(publish).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
    }

    /**
     * The class comes from the Intent's component, so only explicit Intents can be started. setup
     * runs create through visible, and settle lets the first API answers arrive.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get().also { settle() }

    /**
     * The screen opened next; navigation may pass through the router's thread first.
     */
    private fun next(): Intent {
        // Runs at most 500 rounds of idle plus a 10 ms sleep, at least 5 s of wall time, before
        // failing with an AssertionError.
        repeat(500) {
            main.idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no screen opened")
    }

    /**
     * Lets answers from the API server arrive and be shown, and the screen be laid out.
     */
    private fun settle() {
        // 30 frames of 16 ms advance the looper by 480 ms. The 20 ms sleeps between them give
        // server threads about 0.6 s to answer and post back.
        repeat(30) {
            main.idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }

    private fun tap(activity: Activity, text: String) {
        settle()
        // The !! fails with a NullPointerException when no shown TextView holds exactly that text.
        find(activity.window.decorView, text)!!.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        // Searches depth first and returns the first match; isShown also requires every ancestor
        // to be visible.
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun show(name: String, activity: Activity) = show(name, activity.window.decorView)

    private fun show(name: String, dialog: Dialog) = show(name, dialog.window!!.decorView)

    private fun show(name: String, root: View) {
        settle()
        println("== $name")
        texts(root).forEach { println("   $it") }
        // createBitmap throws for a zero width or height, which is why settle runs first to lay
        // the view out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use.
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   -> ${file.path}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // getGlobalVisibleRect is false for a view clipped or scrolled wholly out of sight; such a
        // view and all its children add nothing.
        !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Blank texts are dropped. An EditText is a TextView, so typed content is listed too.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
