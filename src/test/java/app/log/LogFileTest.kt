/*
 * Checks that LogFile writes log files only once WRITE_EXTERNAL_STORAGE is granted, and that an
 * entry is logged to logcat under the tag "LogFile" with its level and the recorded time.
 */
package app.log

import android.Manifest
import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogFileTest {

    @Before
    fun mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @Test
    fun logLinesNeedTheStoragePermission() {
        val file = File(Environment.getExternalStorageDirectory(), ".mkv/a.txt")
        // Without the permission, the write does nothing and throws nothing.
        LogFile.writeLog("a", "x")
        assertFalse(file.exists())
        assertFalse(LogFile.hasLogFile("a"))

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        LogFile.writeLog("a", "x")
        LogFile.writeDeviceLog("d", "y")

        // Each line is written with a leading newline. Device logs go to the .mkv_device_2 folder
        // instead of .mkv.
        assertEquals("\nx", file.readText())
        assertEquals(file, LogFile.findLogFile("a"))
        assertEquals("\ny", File(Environment.getExternalStorageDirectory(), ".mkv_device_2/d.txt").readText())
    }

    @Test
    fun entryCarriesLevelAndRecordedTime() {
        LogFile.recordTime("t1")
        LogFile.writeEntry(LogLevel.L8, arrayOf("a", "b"))
        val line = ShadowLog.getLogsForTag("LogFile").last().msg
        // The line carries level 8, the name recorded by recordTime, and then the arguments,
        // joined by commas.
        assertEquals("write：false,8,null,t1,a,b\n", line)
        // LogLevel L1 through L14 report levels equal to their position plus one, from 1 to 14.
        assertTrue((1..14).all { LogLevel.values()[it - 1].getLevel() == it })
    }
}
