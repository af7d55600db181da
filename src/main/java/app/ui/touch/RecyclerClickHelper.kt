/*
 * Turns taps on a RecyclerView into clicks. Its touch events go to a GestureDetector, and each
 * single tap calls the listener's onClick with the RecyclerView itself, not the tapped child. None
 * of the gesture callbacks returns true, so the touch listener does not consume events, and the
 * list still scrolls and passes touches to its rows.
 */
package app.ui.touch

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 *Describe: [RecyclerView]单击事件[View.OnClickListener]辅助类
 */
object RecyclerClickHelper {

    /**
     * 设置RecyclerView单击事件
     * @param view RecyclerView
     * @param listener View.OnClickListener
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setItemClickListener(view: RecyclerView?, listener: View.OnClickListener?) {
        // Null arguments do nothing; otherwise this replaces any touch listener already set on the
        // view.
        if (view == null || listener == null) return
        val detector = GestureDetector(view.context, GestureClickListener(listener, view))
        view.setOnTouchListener(GestureTouchListener(detector))
    }

    private class GestureTouchListener(private val detector: GestureDetector) :
        View.OnTouchListener {

        override fun onTouch(view: View, e: MotionEvent): Boolean {
            // Only a RecyclerView sends its events to the detector; any other view gets false.
            return when (view) {
                is RecyclerView -> {
                    detector.onTouchEvent(e)
                }
                else -> false
            }
        }
    }

    private class GestureClickListener(
        private val listener: View.OnClickListener?,
        private val view: RecyclerView
    ) : GestureDetector.OnGestureListener {

        override fun onDown(e: MotionEvent): Boolean = false
        override fun onShowPress(e: MotionEvent) = Unit
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.onClick(view)
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean = false

        override fun onLongPress(e: MotionEvent) = Unit
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean = false
    }
}
