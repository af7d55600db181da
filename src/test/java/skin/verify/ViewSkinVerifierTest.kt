/*
 * Checks that skinVerification reads the skin setting once, at the moment it is called. A check
 * taken with no user skin never runs its block, even after a skin is saved. One taken after saving
 * runs the block even after the key is reset.
 */
package skin.verify

import android.view.View
import app.data.prefs.SharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import skin.USER_SKIN_KEY

@RunWith(RobolectricTestRunner::class)
class ViewSkinVerifierTest {

    @Test
    fun runsTheBlockOnlyWhenTheSkinAppliesAndAsksOnce() {
        val view = View(RuntimeEnvironment.getApplication())
        val runs = mutableListOf<View>()
        val onDefault = view.skinVerification()
        onDefault.runIfSkinEnabled { runs += this }
        SharedPrefs.putString(USER_SKIN_KEY, "night")
        onDefault.runIfSkinEnabled { runs += this }
        assertEquals(0, runs.size)

        // Taken after "night" was saved, so both later calls run the block with the view as
        // receiver, giving two entries.
        val onUserSkin = view.skinVerification()
        onUserSkin.runIfSkinEnabled { runs += this }
        SharedPrefs.putString(USER_SKIN_KEY, null)
        onUserSkin.runIfSkinEnabled { runs += this }
        assertEquals(listOf(view, view), runs)
    }
}
