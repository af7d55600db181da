/*
 * Checks CounterStore's record file and black-list marker under emulated external storage, which
 * the @Before step mounts because both files live in getExternalStorageDirectory(). After two
 * ticks and markStartTime(), the record holds the first-run time at index 0, the tick count 2 at
 * index 2 and 1 at index 3.
 */
package app.log

import android.os.Environment
import app.log.counter.CounterHolder
import app.log.counter.CounterStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CounterStoreTest {

    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun countersAreStoredAndRead() {
        CounterHolder.tick()
        CounterHolder.tick()
        CounterStore.markStartTime()
        val firstRun = CounterStore.getFirstRunTime()

        val file = File(Environment.getExternalStorageDirectory(), ".mkv_device_2/comic_record_info_v2.dat")
        assertTrue(file.exists())
        val values = CounterStore.readRecordData()
        assertEquals(firstRun, values[0])
        assertEquals(2, values[2])
        assertEquals(1, values[3])
        // A second read returns the stored first-run time rather than a new one.
        assertEquals(firstRun, CounterStore.getFirstRunTime())
        // Passing true moves the counter from 2 to 3; passing false only returns the current
        // value.
        assertEquals(3, CounterStore.incrementFirstCounter(true))
        assertEquals(3, CounterStore.incrementFirstCounter(false))
        assertEquals(0L, CounterStore.accumulateUsageMinutes(true))
        // The summary joins the stored values with dots.
        assertEquals("0.0.3.1", CounterStore.getRecordSummary())
    }

    @Test
    fun blackListFileIsWrittenAndSeen() {
        assertFalse(CounterStore.exitIfMarked())
        var answer: Pair<Boolean, String>? = null
        // Code 998 neither calls back nor writes a file.
        CounterStore.reportResult(998) { ok, v -> answer = ok to v }
        assertEquals(null, answer)
        assertFalse(CounterStore.hasBlackFile())

        // Code 999 calls back with true and a "999.<digits>.0" string, then writes base.Black,
        // which hasBlackFile() sees.
        CounterStore.reportResult(999) { ok, v -> answer = ok to v }

        assertTrue(answer!!.first)
        assertTrue(answer!!.second.matches(Regex("999\\.\\d+\\.0")))
        assertTrue(File(Environment.getExternalStorageDirectory(), ".mkv_device_2/base.Black").exists())
        assertTrue(CounterStore.hasBlackFile())
    }
}
