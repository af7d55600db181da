/*
 * Reports the channel name as the market name constant.
 */
package channel

object ChannelInfo {

    /**
     * Always returns the fixed market name. Nothing is read at runtime.
     */
    fun getChannel(): String {
        // Delegates so that both names come from one constant.
        return getMarketName()
    }

    fun getMarketName(): String {
        return "BaiDuMarket"
    }
}
