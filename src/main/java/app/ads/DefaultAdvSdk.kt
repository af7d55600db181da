/*
 * Default strategy that fills its position table from the app config and builds a new loader of a
 * fixed kind for each request. start registers fourteen position keys, each mapped to the ad info
 * the config returns for one of its fields, while setup does nothing.
 */
package app.ads

import app.common.util.LazyFactory
import com.lanlatra.repository.bean.AppConfig

class DefaultAdvSdk : AdStrategy() {

    /**
     * The config is fetched on the first read of config, not when the strategy is constructed.
     */
    private val configLazy = LazyFactory.create { AppConfig.getAppConfig() }

    val config: AppConfig
        get() = configLazy.value

    override fun setup() {

    }

    override fun start() {
        config.apply {
            // These keys are what the loaders pass to getPosId; for example, "read_page" is the
            // key BannerAdHolder asks for.
            putPosId("index_bookshelf", getAdInfo { it.bookShelfAd })
            putPosId("read_page", getAdInfo { it.getReadPageAd() })
            putPosId("read_page2", getAdInfo { it.getReadPage2Ad() })
            putPosId("read_bottom", getAdInfo { it.readPageBottomAd })
            putPosId("splash_page", getAdInfo { it.startFullScreenAd })
            putPosId("back_to_front_splash_page", getAdInfo { it.backToFrontAd })
            putPosId("book_detail", getAdInfo { it.bookDetailBannerAd })
            putPosId("unlock_read_reward_video", getAdInfo { it.readInterceptAd })
            putPosId("readingPageWatchingVideoUnlockSection", getAdInfo {
                it.readingPageWatchingVideoUnlockSection
            })
            putPosId("download_reward_video", getAdInfo { it.downLoadAd })
            putPosId("read_end_top", getAdInfo { it.readEndPageTopAd })
            putPosId("read_end_saw", getAdInfo { it.readEndPageSawAd })
            putPosId("listen_reward_video", getAdInfo { it.listenToWatchAd })
            putPosId("watch_video_free_time", getAdInfo { it.watchVideoFreeTime })
        }
    }

    override fun getAdLoader(): AdLoader {
        // Each getter builds a fresh loader bound to this strategy, so loaders share no state
        // between calls.
        return BaiduNativeLoader(this)
    }

    override fun getRewardLoader(): UnitAdvLoader {
        return DefaultUnitLoader(this)
    }

    override fun getInterstitialLoader(): BannerAdvLoader {
        return DefaultBannerLoader(this)
    }

    override fun getBannerLoader(): AdvPosLoader {
        return UnsupportedInterstitialAdapter(this)
    }
}
