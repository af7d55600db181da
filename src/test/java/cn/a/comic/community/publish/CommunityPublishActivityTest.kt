/*
 * Tests CommunityPublishActivity from picking pictures through uploading them and adding the post.
 * Pictures are written to the public pictures folder, and the topic is saved in MMKV before the
 * screen is built. pick drives the real picker activity and feeds its result back. The tests
 * publish text, then check the progress text, the uploaded bytes and their order through the
 * post's image URLs, and the upload count across failed and retried steps. The selection is
 * cleared after each test so the next starts with nothing picked.
 */
package cn.a.comic.community.publish

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ServerRule
import apiserver.await
import app.circle.content.Host
import app.circle.content.shown
import app.mine.MineSectionFragment
import app.publish.images.ImageSelectHelper
import app.circle.content.CircleContentFragment
import cn.a.comic.api.circle.bean.CircleTopic
import com.lanlatra.novel.R
import com.tencent.mmkv.MMKV
import com.donkingliang.imageselector.ImageSelectorActivity
import lib.basic.util.encodeList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CommunityPublishActivityTest {

    @get:Rule
    val rule = ServerRule()
    private val store get() = rule.server.community
    /**
     * Idled to run posted work such as the picker result and the drag's long press and moves.
     */
    private val main = shadowOf(Looper.getMainLooper())

    @After
    fun clear() = ImageSelectHelper.clearSelection()

    /** Pictures in the device's pictures folder, named a.jpg, b.jpg… in the order given. */
    private fun pictures(vararg bytes: ByteArray): List<File> {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        // 'a' + i turns indexes 0, 1, 2 into the names a, b, c.
        return bytes.mapIndexed { i, b -> File(dir, "${'a' + i}.jpg").apply { writeBytes(b) } }
    }

    /** The publish screen, with topic saved as the feed saves its topics. */
    private fun open(topic: Int): Activity {
        // The screen takes its topic from the community_topic list, so it must be written before
        // the activity is built.
        MMKV.defaultMMKV().encodeList("community_topic", mutableListOf(CircleTopic().apply { id = topic; name = "热门" }), CircleTopic::class.java)
        return Robolectric.buildActivity(CommunityPublishActivity::class.java).setup().get()
    }

    private val Activity.grid: RecyclerView get() = findViewById<View>(R.id.fl_images).findViewById(R.id.rv_list)

    /** Taps the add cell and ticks the pictures at positions in the picker. */
    private fun Activity.pick(vararg positions: Int) {
        // The last grid cell is the add cell.
        grid.getChildAt(grid.childCount - 1).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, request.intent).setup().get()
        val root = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val list = root.getChildAt(1) as ListView
        // Each position is an index among the picker's list items.
        positions.forEach { list.performItemClick(list.getChildAt(it), it, it.toLong()) }
        root.getChildAt(0).performClick()
        // Hands the picker's result code and data back to the publish screen as if the picker had
        // returned.
        shadowOf(this).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        main.idle()
    }

    private fun Activity.publish(text: String) {
        findViewById<EditText>(R.id.et_content).setText(text)
        findViewById<View>(R.id.tv_publish).performClick()
    }

    /**
     * Fetches each image URL, so the comparison is on the bytes the server holds.
     */
    private fun uploaded(postImages: List<String>) = postImages.map { URL(it).readBytes().toList() }

    @Test
    fun twoPickedPicturesAndATextArePublishedAndShowFirstInTheFeed() {
        val topic = store.addTopic("热门")
        store.addPost(ServerRule.OTHER, "旧帖", listOf(topic))
        // small is 3 bytes; large is 200 KiB whose byte values wrap every 256.
        val (small, large) = pictures(byteArrayOf(1, 2, 3), ByteArray(200 * 1024) { it.toByte() })
        val screen = open(topic)
        screen.pick(0, 1)
        // Two picture cells plus the add cell at the end.
        assertEquals(3, screen.grid.childCount)
        assertEquals("继续添加", (screen.grid.getChildAt(2) as TextView).text)

        screen.publish("两张图")
        await { screen.isFinishing.takeIf { it } }
        // After finishing, the progress text still shows the last step, image 2 of 2.
        assertEquals("正在上传第2/2张图片", screen.findViewById<TextView>(R.id.tv_progress).text)
        val post = store.posts.last()
        assertEquals(listOf(topic), post.topicIds)
        val images = uploaded(post.images)
        assertEquals(small.readBytes().toList(), images[0])
        // The small picture arrives unchanged; the large one must come back smaller than its file.
        assertTrue("the large picture is sent compressed", images[1].size < large.length())

        val host = Host()
        val tab = host.show(MineSectionFragment())
        val feed = await { tab.childFragmentManager.fragments.firstOrNull { it.isResumed } as CircleContentFragment? }
        // The new post is listed above the older one.
        assertEquals(listOf("两张图", "旧帖"), feed.shown())
        host.controller.destroy()
    }

    @Test
    fun removedPictureIsNotSentReorderIsKeptAndRetriesSendNothingTwice() {
        val files = pictures(byteArrayOf(1), byteArrayOf(2), byteArrayOf(3))
        val screen = open(store.addTopic("热门"))
        screen.pick(0, 1, 2)
        // Removes the middle picture, b, leaving a and c.
        screen.grid.getChildAt(1).findViewById<View>(R.id.ttv_delete).performClick()
        main.idle()
        // Drags the first cell onto the second, giving c then a, the order the last assertion
        // expects.
        screen.grid.drag(0, 1)

        rule.server.failNext("community/upload", 1)
        screen.publish("重试")
        await { ShadowToast.getTextOfLatestToast() }
        // The first upload fails, so nothing counts as uploaded.
        assertEquals(0, rule.server.uploadCount())
        ShadowToast.reset()
        rule.server.failNext("community/add", 1)
        screen.findViewById<View>(R.id.tv_publish).performClick()
        await { ShadowToast.getTextOfLatestToast() }
        // This time both images upload and then adding the post fails; the next tap must reuse
        // those two uploads and send nothing again.
        assertEquals(2, rule.server.uploadCount())
        screen.findViewById<View>(R.id.tv_publish).performClick()
        await { screen.isFinishing.takeIf { it } }
        assertEquals(2, rule.server.uploadCount())
        assertEquals(listOf(files[2], files[0]).map { it.readBytes().toList() }, uploaded(store.posts.last().images))
    }

    /** Long-presses cell from and drags it onto cell to. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        val start = getChildAt(from)
        val x = start.left + start.width / 2f
        val y = start.top + start.height / 2f
        // The drop point lies a quarter cell past the target's left edge, inside the target cell.
        val dx = getChildAt(to).left - start.left + start.width / 4f
        val time = SystemClock.uptimeMillis()
        // Every event shares the one down time, as a single gesture needs.
        fun touch(action: Int, moved: Float) = dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x + moved, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Holding still for a second makes the press a long press, which starts the drag.
        main.idleFor(Duration.ofSeconds(1))
        (1..5).forEach { touch(MotionEvent.ACTION_MOVE, dx * it / 5); main.idleFor(Duration.ofMillis(20)) }
        touch(MotionEvent.ACTION_UP, dx)
        main.idleFor(Duration.ofSeconds(1))
    }
}
