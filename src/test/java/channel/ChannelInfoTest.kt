/*
 * Checks that ChannelInfo.getChannel returns the expected market name.
 */
package channel

import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelInfoTest {

    @Test
    fun givesTheMarketName() {
        assertEquals("BaiDuMarket", ChannelInfo.getChannel())
    }
}
