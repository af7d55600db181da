/*
 * Checks that UseTimeStore reports whole seconds since a saved time.
 */
package app.ads.timing

import app.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UseTimeStoreTest {

    @Test
    fun elapsedSecondsSinceTheSavedTime() {
        UseTimeStore.saveCurrentTime()
        assertTrue(UseTimeStore.getElapsedSeconds() in 0L..1L)

        BaseApp.getInstance().getPreferencesEditor()
            .putLong("NEW-USE_READ_AD", System.currentTimeMillis() - 62_500).commit()
        // 62 500 ms ago floors to 62 s. The preference is written directly and committed
        // synchronously, so the read sees it.
        assertEquals(62L, UseTimeStore.getElapsedSeconds())
    }
}
