/*
 * Checks that RecyclerClickHelper.setItemClickListener installs a touch listener that reports a
 * tap to the callback. A null list or a null listener installs nothing.
 */
package app.ui.touch

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecyclerClickHelperTest {

    @Test
    fun reportsATapOnTheRecyclerViewAndInstallsNothingForNull() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        // A null list is accepted without throwing.
        RecyclerClickHelper.setItemClickListener(null, View.OnClickListener { })
        RecyclerClickHelper.setItemClickListener(list, null)
        // Robolectric's shadow records the touch listener that is set; null means none was
        // installed.
        assertNull(shadowOf(list).onTouchListener)

        val clicked = mutableListOf<View>()
        RecyclerClickHelper.setItemClickListener(list) { clicked += it }
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap. The list has no item rows, so
        // the callback receives the list itself.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(listOf<View>(list), clicked)
    }
}
