package channel

import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelInfo2Test {

    @Test
    fun givesTheMarketName() {
        assertEquals("BaiDuMarket", ChannelInfo2.getChannel())
    }
}
