/*
 * Configures the ad SDK strategy from the app's AppConfig. setup initializes AdManagerHolder with
 * the application context and the app id from the config. start maps each app-side position key to
 * a position id from the config. Each loader getter returns a new loader bound to this strategy on
 * every call.
 */
package app.ads

import common.app.AppContext
import app.common.util.LazyFactory
import com.lanlatra.repository.bean.AppConfig

class TtAdSdk : AdStrategy() {
    /**
     * The config is fetched through AppConfig.getInstance() only on the first getConfig call and
     * reused afterwards.
     */
    val configLazy = LazyFactory.create { AppConfig.getInstance() }
    override fun setup() {
        AdManagerHolder.init(AppContext.getContext(), getAppId())
    }

    override fun start() {
        // Each key is paired with one AppConfig field through getAdPosId, so a new position needs
        // both a key here and a matching config field.
        getConfig().apply {
            putPosId("index_bookshelf", getAdPosId { it.bookShelfAd })
            putPosId("read_bottom", getAdPosId { it.readPageBottomAd })
            putPosId("read_page", getAdPosId { it.firstReadPageAd() })
            putPosId("read_page2", getAdPosId { it.secondReadPageAd() })
            putPosId("splash_page", getAdPosId { it.startFullScreenAd })
            putPosId("back_to_front_splash_page", getAdPosId { it.backToFrontAd })
            putPosId("book_detail", getAdPosId { it.bookDetailBannerAd })
            putPosId("unlock_read_reward_video", getAdPosId { it.readInterceptAd })
            putPosId("readingPageWatchingVideoUnlockSection", getAdPosId { it.readingPageWatchingVideoUnlockSection })
            putPosId("download_reward_video", getAdPosId { it.downLoadAd })
            putPosId("read_end_top", getAdPosId { it.readEndPageTopAd })
            putPosId("read_end_saw", getAdPosId { it.readEndPageSawAd })
            putPosId("listen_reward_video", getAdPosId { it.listenToWatchAd })
            putPosId("watch_video_free_time", getAdPosId { it.watchVideoFreeTime })
            putPosId("home_page_interstitial_ad", getAdPosId { it.homePageInterstitialAd })
            putPosId("homeBannerAd", getAdPosId { it.carouselMapAd })
            putPosId("doorChainAd", getAdPosId { it.doorChainAd })
        }
    }

    /**
     * Despite the getter name, this returns the full-screen video loader, a new instance each
     * call.
     */
    override fun getBannerLoader(): AdvPosLoader? {
        return FullScreenVideoLoader(this)
    }

    override fun getAdLoader(): AdLoader? {
        return NativeExpressAdLoader(this)
    }

    override fun getRewardLoader(): UnitAdvLoader? {
        return RewardVideoLoader(this)
    }

    /**
     * Returns the splash loader for the interstitial slot.
     */
    override fun getInterstitialLoader(): BannerAdvLoader? {
        return SplashAdLoader(this)
    }

    fun getAppId(): String {
        return getConfig().adConfigs.csjAdAppid
    }

    fun getConfig(): AppConfig {
        return configLazy.value
    }
}
