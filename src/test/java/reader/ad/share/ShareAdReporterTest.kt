/*
 * Sends one ad error report with a null message and checks the exact JSON body the server records,
 * including its device, version and member fields.
 */
package reader.ad.share

import apiserver.ServerRule
import apiserver.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareAdReporterTest {

    @get:Rule
    val api = ServerRule()

    @Test
    fun adErrorReportReachesTheServerWithItsFields() {
        ShareAdReporter().reportError(3, "toutiao", null)

        // The null message is expected as an empty adErrMessage. The body is read through await
        // because it may reach the server after reportError returns.
        val report = await { api.server.adReports.firstOrNull() }
        assertEquals(
            """{"type":"toutiao","adErrMessage":"","adPosition":3,"network":"2g","phoneModel":"robolectric",""" +
                """"versionName":"1.0.0","versionNumber":"1","userId":${ServerRule.ME}}""",
            report
        )
    }
}
