/*
 * Opens ImageViewerActivity at position 3 of five temporary PNGs and checks paging and the top
 * menu. Each image's height-to-width ratio gives its index, so shown reads from a row's drawable
 * which image it holds. The menu starts visible, hides by itself after a delay, and each tap on
 * the list centre toggles it.
 */
package com.lanlatra.novel.modules.reader.uiviewer

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import apiserver.await
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.reader.widget.ZoomRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import reader.ad.unlock.routeIntent
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {

    /** Image i is i + 1 times as high as wide. */
    private fun images() = (0 until 5).map { i ->
        File.createTempFile("image$i", ".png").apply {
            deleteOnExit()
            // 100 wide and 100·(i+1) high, so image 2 is 100×300.
            ImageIO.write(BufferedImage(100, 100 * (i + 1), BufferedImage.TYPE_INT_RGB), "png", this)
        }.path
    }

    @Test
    fun openedAtPosition3Of5ShowsImage3ScrollsToTheOthersAndTheMenuToggles() {
        // The route's extras give the start position and the image paths.
        val intent = routeIntent("/reader/image_viewer") {
            withInt("position", 3).withStringArrayList("extra_data_flag", ArrayList(images()))
        }
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        val list = viewer.findViewById<ZoomRecyclerView>(R.id.zoomRecyclerView)
        // Waits for the row's drawable and turns its ratio back into the index: 300/100 rounds to
        // 3, minus 1 gives 2.
        val shown = { position: Int ->
            val image = await { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<ImageView>(R.id.iv_content)?.drawable }
            Math.round(image.intrinsicHeight.toFloat() / image.intrinsicWidth) - 1
        }
        val menu = viewer.findViewById<View>(R.id.cv_top_menu)
        // At 600 ms the menu is still shown.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(3, shown(3))
        assertEquals(5, list.adapter!!.itemCount)
        // Opening at position 3 leaves image 3 as the first visible item.
        assertEquals(3, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(listOf(0, 4), listOf(0, 4).map { list.scrollToPosition(it); shown(it) })

        // After a further second the menu has hidden itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(View.INVISIBLE, menu.visibility)
        val tap = {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Down and up at the same time and place make a tap at the list centre; the looper
                // then runs for a second before the visibility is read.
                list.dispatchTouchEvent(MotionEvent.obtain(time, time, action, list.width / 2f, list.height / 2f, 0))
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            menu.visibility
        }
        assertEquals(View.VISIBLE, tap())
        assertEquals(View.INVISIBLE, tap())
        viewer.findViewById<View>(R.id.ib_back).performClick()
        assertTrue(viewer.isFinishing)
    }
}
