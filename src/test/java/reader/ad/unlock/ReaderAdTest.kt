/*
 * Drives the comic reader under Robolectric. Helpers open it through its ARouter route with a
 * fixed 8-chapter book, turn its ViewPager2 to a page and click dialog buttons, each idling the
 * main looper so posted work runs. The tests cover the unlock dialog and what its video unlocks,
 * and the new-ad dialog's reset, reload and login prompt. They also cover the bottom-ad switches
 * in AppConfig, the auto-reading panel's buttons and the cover page. AppConfig fields changed
 * through config() are put back after each test, and ReaderAdMemberTest adds ServerRule to check
 * the reported task.
 */
package reader.ad.unlock

import android.content.Intent
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ServerRule
import apiserver.await
import app.core.novel.module.reader.config.preference.store.ReaderSettings
import app.core.novel.module.reader.page.setting.ReaderSettingManager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.reader.pagewidget.PageMode
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import common.dialog.AppDialog
import common.text.span.HighlightSpan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import reader.ad.unlock.dialog.NewAdDialog
import reader.ad.unlock.dialog.UnlockDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The screen a route opens, as the app would start it.
 */
fun routeIntent(path: String, extras: Postcard.() -> Unit): Intent {
    // Navigating from the application records the started Intent on the shadow application instead
    // of returning it. await collects it because the route may start it after navigation returns.
    val app = RuntimeEnvironment.getApplication()
    ARouter.getInstance().build(path).apply(extras).navigation(app)
    return await { shadowOf(app).nextStartedActivity }
}

fun openReader(): ReaderActivityComic {
    val book = Gson().fromJson("""{"id":"9","name":"星海漫游","author":"林一","categoryName":"科幻",
        "chapterNum":8,"chapterUpdateTime":1645768631,"status":1}""", CollBookBean::class.java)
    val intent = routeIntent("/reader/detail") { withLong("book_id", 9).withParcelable("coll_book", book) }
    // setup() takes the activity through create, start, resume and visible before the test touches
    // it.
    return Robolectric.buildActivity(ReaderActivityComic::class.java, intent).setup().get()
}

fun ReaderActivityComic.turnTo(page: Int): View {
    val pager = findViewById<ViewPager2>(R.id.vp_reader)
    pager.setCurrentItem(page, false)
    // 300 ms of looper time lets the page change happen, along with anything it posts, such as a
    // dialog, before the holder is read.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    // ViewPager2 keeps its pages in an internal RecyclerView at child 0. The !! fails if the page
    // at that position has not been bound.
    return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
}

fun AppDialog.click(id: Int) {
    // Idling afterwards runs what the click posted, such as a dismiss or a started activity.
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

@RunWith(RobolectricTestRunner::class)
class ReaderAdTest {
    /**
     * The value each AppConfig field had before its first change, by field name, for
     * restoreConfig.
     */
    private val changed = mutableMapOf<String, Any>()

    private fun config(name: String, value: Any) {
        val field = AppConfig::class.java.getDeclaredField(name).apply { isAccessible = true }
        // putIfAbsent keeps the value from before the first change, so setting a field twice still
        // restores the original.
        changed.putIfAbsent(name, field.get(AppConfig.getAppConfig()))
        field.set(AppConfig.getAppConfig(), value)
    }

    @After
    fun restoreConfig() = changed.forEach { (name, value) -> config(name, value) }

    /**
     * Returns the indexes 0 to 7 that the record store reports unlocked under chapterId. found is
     * read right after isUnlocked, so only answers given synchronously through the callback are
     * counted.
     */
    private fun unlocked(chapterId: String) = (0..7).filter { index ->
        var found = false
        AdStore.getRecordStore(RuntimeEnvironment.getApplication()).isUnlocked(chapterId, index) { found = it }
        found
    }

    @Test
    fun lockedChapterAsksForTheVideoWhichUnlocksTheNextChaptersFreeOnesDoNot() {
        saveAdFlag()
        val reader = openReader()
        // Turning to page 5 brings up the unlock dialog read on the next line.
        reader.turnTo(5)
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        dialog.click(R.id.tv_dialog_confirm)
        // Confirming unlocks indexes 4 and 5 under "9_4", dismisses the dialog and clears the
        // reader's reference to it.
        assertEquals(listOf(4, 5), unlocked("9_4"))
        assertFalse(dialog.isShowing)
        assertNull(reader.getUnlockDialog())

        reader.turnTo(2)
        assertEquals(listOf(0, 1, 2), unlocked("9_1"))
        // After page 2, indexes 0 to 2 count as unlocked under "9_1" and no new dialog has
        // appeared: the latest is still the dismissed one.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun newAdDialogAtTheFreeCountResetsCountersReloadsAndAsksAGuestToLogIn() {
        saveAdFlag()
        val reader = openReader()
        reader.turnTo(1)
        reader.turnTo(2)
        // Pages 1 and 2 bring no new-ad dialog; it first appears on page 3.
        assertNull(reader.getNewAdDialog())
        reader.turnTo(3)
        (ShadowDialog.getLatestDialog() as NewAdDialog).click(R.id.tv_dialog_confirm)

        assertEquals(0, AdStore.getReadChapterCount())
        // Confirming resets the read-chapter count, finishes this reader and starts it again with
        // the reload flag set.
        assertTrue(reader.isFinishing)
        val reload = shadowOf(reader).nextStartedActivity
        assertTrue(reload.getBooleanExtra("extra_reader_comic_reload_flag", false))
        val prompt = ShadowDialog.getLatestDialog() as AppDialog
        val title = prompt.findViewById<TextView>(R.id.tv_dialog_title).text as Spanned
        assertEquals("登录领50金币", title.toString())
        val span = title.getSpans(0, title.length, HighlightSpan::class.java).single()
        // In 登录领50金币, characters 3 to 5 are the "50", the only highlighted part.
        assertEquals(listOf(3, 5), listOf(title.getSpanStart(span), title.getSpanEnd(span)))
        prompt.click(R.id.tv_dialog_confirm)
        assertFalse(prompt.isShowing)
        // The reader's own starts asked for no result; the login, started off the main thread, does.
        assertEquals(100, await { shadowOf(reader).nextStartedActivityForResult?.takeIf { it.requestCode >= 0 } }.requestCode)
    }

    @Test
    fun bottomAdOnlyWhenConfigAndReaderAllowIt() {
        // Each call opens a new reader, so a changed AppConfig value applies. The ad counts as
        // shown when the container holds one child that itself holds one child.
        val shown = { openReader().findViewById<ViewGroup>(R.id.fl_bottom_ad).let { it.childCount == 1 && (it.getChildAt(0) as ViewGroup).childCount == 1 } }
        assertTrue(shown())
        config("bottomAdOpen", false)
        assertFalse(shown())
        config("bottomAdOpen", true)
        // bottomAdOpen is set back to true first, so the last case turns off defaultShowAd alone.
        config("defaultShowAd", false)
        assertFalse(shown())
    }

    @Test
    fun autoPanelShowsThePageModeAndFontButtonsStopAt10And18AndModeButtonsSetIt() {
        saveAdFlag()
        // Set before the reader opens, so the panel's mode list shows 平移 (SLIDE) selected.
        ReaderSettingManager.getInstance().setPageMode(PageMode.SLIDE)
        val reader = openReader()
        // A click on a page opens the auto-reading panel; the idle that follows lets its mode list
        // lay out.
        reader.turnTo(1).performClick()
        val panel = reader.findViewById<View>(R.id.auto_reader_layout)
        assertTrue(panel.isShown)
        ShadowLooper.idleMainLooper()
        val modes = panel.findViewById<RecyclerView>(R.id.rv_page_mode)
        assertEquals(listOf("覆盖" to false, "平移" to true), (0 until modes.childCount).map {
            modes.getChildAt(it).findViewById<TextView>(R.id.tv_page_mode).let { v -> v.text.toString() to v.isSelected }
        })
        val click = { id: Int, times: Int -> repeat(times) { panel.findViewById<View>(id).performClick() } }
        val size = panel.findViewById<TextView>(R.id.tv_textsize)
        assertEquals("14", size.text)
        // From 14, four clicks reach 18 and the other two change nothing; the font scale is then
        // 1.8.
        click(R.id.tv_big, 6)
        assertEquals("18" to 1.8f, size.text to ReaderSettings.getFontScale())
        // From 18, eight clicks reach 10 and the last two are ignored; the scale is then 1.0.
        click(R.id.tv_small, 10)
        assertEquals("10" to 1.0f, size.text to ReaderSettings.getFontScale())
        click(R.id.tv_mode1, 1)
        // tv_mode1 is the 覆盖 button; clicking it sets COVER and selects the button.
        assertEquals(PageMode.COVER, ReaderSettingManager.getInstance().getPageMode())
        assertTrue(panel.findViewById<View>(R.id.tv_mode1).isSelected)
        click(R.id.tv_exit_auto_switch_page, 1)
        assertFalse(panel.isShown)
    }

    @Test
    fun coverPageShowsTheBook() {
        saveAdFlag()
        val cover = openReader().findViewById<ViewGroup>(R.id.vp_reader)
        val text = { id: Int -> cover.findViewById<TextView>(id).text.toString() }
        // chapterUpdateTime 1645768631 is in seconds, hence the × 1000. SimpleDateFormat uses the
        // JVM's default time zone, so the expected text matches only if the cover formats in that
        // zone too.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(1645768631000))
        // chapterNum 8 shows as 8章 and status 1 as 已完结.
        assertEquals(listOf("星海漫游", "作者/林一", "更新/$time", "8章", "科幻", "已完结"),
            listOf(R.id.tv_title, R.id.tv_author, R.id.tv_time, R.id.tv_chapter_count, R.id.tv_category, R.id.tv_status).map(text))
    }
}

@RunWith(RobolectricTestRunner::class)
class ReaderAdMemberTest {
    @get:Rule
    val rule = ServerRule()

    @Test
    fun aNewVersionMaySkipOnceAndAMemberWatchingEarnsTheScore() {
        // Without saveAdFlag, the new-ad dialog comes up on page 1. Cancelling leaves forwardFlag
        // false and the read-chapter count at 0.
        openReader().turnTo(1)
        (ShadowDialog.getLatestDialog() as NewAdDialog).click(R.id.tv_dialog_cancel)
        assertFalse(forwardFlag())
        assertEquals(0, AdStore.getReadChapterCount())

        // With two chapters counted, a new reader shows the dialog on page 1 again, and confirming
        // it reports a task.
        AdStore.addReadChapter()
        AdStore.addReadChapter()
        openReader().turnTo(1)
        (ShadowDialog.getLatestDialog() as NewAdDialog).click(R.id.tv_dialog_confirm)
        // ApiServer appends to tasks inside synchronized on itself on its HTTP thread, so the list
        // is copied under the same lock. The expected entry is member ME, type 11, score 50.
        assertEquals(listOf("${ServerRule.ME} 11 50"), await { synchronized(rule.server) { rule.server.tasks.toList() }.takeIf { it.isNotEmpty() } })
    }
}
