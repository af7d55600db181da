/*
 * Slides the image viewer's top menu in and out with one reusable animator, keeping state in the
 * activity's isPageSwitching and isAutoScrolling flags. showTopBottomMenu raises the switching
 * flag, builds the animator on first use and starts it; hideTopBottomMenu reverses the animators
 * while the menu is visible. isAutoScrolling flips at every animation end, and toggleMenu reads it
 * with isAutoPageMenuInvisible to choose hiding over showing.
 */
package app.reader.imagemenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import base.util.setFullScreen
import com.lanlatra.novel.modules.reader.uiviewer.ImageViewerActivity

/**
 * Returns true when the press was consumed: while either animator is running, or when the visible
 * top menu is being hidden. Returns false if page switching was never started.
 */
internal fun ImageViewerActivity.hideTopBottomMenu(): Boolean {
    if (!isPageSwitching) {
        return false
    }
    val autoScrollRunning =
        autoAnimator?.isRunning == true || scrollAnimator?.isRunning == true
    // A press during a run is consumed and the run is left alone.
    return if (autoScrollRunning) {
        true
    } else if (imageReaderTopMenu.isVisible) {
        setFullScreen(true)
        // Reversing slides from 0 back to minus the menu height, and the end listener flips
        // isAutoScrolling again.
        autoAnimator?.reverse()
        scrollAnimator?.reverse()
        true
    } else false
}

/**
 * With skipMenu set, the menu is left alone and the press is never consumed.
 */
internal fun ImageViewerActivity.hideTopBottomMenuUnless(skipMenu: Boolean = false): Boolean {
    if (!skipMenu) {
        return hideTopBottomMenu()
    }
    return false
}

internal fun ImageViewerActivity.showTopBottomMenu() {
    // The first call only raises isPageSwitching and re-enters once, so the rest runs with the
    // flag set.
    if (!isPageSwitching) {
        isPageSwitching = true
        showTopBottomMenu()
        return
    }
    if (autoAnimator?.isRunning == true || scrollAnimator?.isRunning == true) {
        // Ignore.
        return
    }

    // Created once and reused, so the start offset is the menu height at the first call.
    if (autoAnimator == null) {
        // With a 120 px menu, translationY goes from -120 to 0, sliding the menu down into place.
        val animator = ObjectAnimator.ofFloat(
            imageReaderTopMenu,
            View.TRANSLATION_Y,
            -imageReaderTopMenu.height.toFloat(),
            0f
        ).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Visible from the first frame so the slide is seen, on reverse runs too.
                    imageReaderTopMenu.isVisible = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isAutoScrolling) {
                        // isInvisible hides the menu but keeps its layout space.
                        imageReaderTopMenu.isInvisible = true
                    }
                    // The flag flips at the end of every run. The menu is hidden only when a run
                    // ends with the flag already set.
                    isAutoScrolling = !isAutoScrolling
                }
            })
        }
        autoAnimator = animator
    }

    autoAnimator!!.start()
}

internal fun ImageViewerActivity.toggleMenu(): Boolean {
    // Returns the opposite of the back-press result, so false means the menu was hidden.
    if (autoAnimator != null && scrollAnimator != null && isAutoScrolling && isAutoPageMenuInvisible) {
        return !hideTopBottomMenuUnless()
    }
    // Every other state shows the menu, and false is returned either way.
    showTopBottomMenu()
    return false
}
