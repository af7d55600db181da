/*
 * Builds an ad strategy whose start step registers fourteen position keys, each paired with ad
 * settings read from the app configuration. Its loader getters return adapters that load no ad.
 * Each getter creates a new adapter bound to this strategy, so callers never share adapter state
 * between calls.
 */
package app.ads

import app.common.util.lazyLite
import com.lanlatra.repository.bean.AppConfig

class AppAdvSdk : AdStrategy() {
    val appConfig: AppConfig by lazyLite { AppConfig.getInstance() }
    override fun start() {
        // Each key is registered with whatever getAdInfo returns for a selector on the config.
        // Keys used by other code, such as splash_page and back_to_front_splash_page in
        // SplashHelper, must match these strings exactly.
        with(appConfig) {
            putPosId("index_bookshelf", getAdInfo { it.bookShelfAd })
            putPosId("read_bottom", getAdInfo { it.readPageBottomAd })
            putPosId("read_page", getAdInfo { it.getReadPageAd() })
            putPosId("read_page2", getAdInfo { it.getReadPage2Ad() })
            putPosId("splash_page", getAdInfo { it.startFullScreenAd })
            putPosId("back_to_front_splash_page", getAdInfo { it.backToFrontAd })
            putPosId("book_detail", getAdInfo { it.bookDetailBannerAd })
            putPosId("unlock_read_reward_video", getAdInfo { it.readInterceptAd })
            putPosId("readingPageWatchingVideoUnlockSection", getAdInfo { it.readingPageWatchingVideoUnlockSection })
            putPosId("download_reward_video", getAdInfo { it.downLoadAd })
            putPosId("read_end_top", getAdInfo { it.readEndPageTopAd })
            putPosId("read_end_saw", getAdInfo { it.readEndPageSawAd })
            putPosId("listen_reward_video", getAdInfo { it.listenToWatchAd })
            putPosId("watch_video_free_time", getAdInfo { it.watchVideoFreeTime })
        }
    }

    override fun setup() {

    }

    /**
     * Returns an adapter that reports an error to its listener instead of loading.
     */
    override fun getBannerLoader(): AdvPosLoader {
        return UnsupportedInterstitialAdapter(this)
    }

    override fun getAdLoader(): AdLoader {
        return EmptyFullScreenAdapter(this)
    }

    override fun getRewardLoader(): UnitAdvLoader {
        return EmptyRewardVideoAdapter(this)
    }

    override fun getInterstitialLoader(): BannerAdvLoader {
        return EmptySplashAdapter(this)
    }
}
