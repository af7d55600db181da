/*
 * Wires the GDT SDK into the AdStrategy framework. setup initialises the SDK with the app id read
 * from AppConfig. start registers a placement id for each named ad slot. Each loader getter
 * returns an adapter built with this strategy, so that loader can hand a failed request to the
 * strategy's retry. Both appId and start read the same config, which is fetched through the lazy
 * holder.
 */
package app.ads

import com.lanlatra.repository.bean.AppConfig
import com.qq.e.comm.managers.GDTAdSdk
import app.common.util.LazyFactory
import common.app.AppContext

class GdtAdSdk : AdStrategy() {
    /**
     * Holds the AppConfig source; every read of config goes through this holder's value.
     */
    private val configLazy = LazyFactory.create { AppConfig.getInstance() }
    override fun setup() {
        GDTAdSdk.init(AppContext.getContext(), appId)
    }

    open val appId: String
        get() {
            return config.adConfigs.ylhAdAppid
        }
    override fun getAdLoader(): AdLoader? =
        GdtNativeAdImpl(this)
    override fun getRewardLoader(): UnitAdvLoader =
        RewardVideoAdapter(this)
    override fun getInterstitialLoader(): BannerAdvLoader =
        SplashAdapter(this)

    override fun start() {
        // Each key is a slot name; the lambda picks which config entry getPosId reads for that
        // slot, and putPosId stores the result under the key.
        config.run {
            putPosId("index_bookshelf", getPosId { it.bookShelfAd })
            putPosId("read_page", getPosId { it.readPageAd })
            putPosId("read_page2", getPosId { it.readPage2Ad })
            putPosId("read_bottom", getPosId { it.readPageBottomAd })
            putPosId("splash_page", getPosId { it.startFullScreenAd })
            putPosId("back_to_front_splash_page", getPosId { it.backToFrontAd })
            putPosId("book_detail", getPosId { it.bookDetailBannerAd })
            putPosId("unlock_read_reward_video", getPosId { it.readInterceptAd })
            putPosId("readingPageWatchingVideoUnlockSection", getPosId { it.readingPageWatchingVideoUnlockSection })
            putPosId("download_reward_video", getPosId { it.downLoadAd }) // 下载激励视频
            putPosId("read_end_top", getPosId { it.readEndPageTopAd })
            putPosId("read_end_saw", getPosId { it.readEndPageSawAd })
            putPosId("listen_reward_video", getPosId { it.listenToWatchAd })
            putPosId("watch_video_free_time", getPosId { it.watchVideoFreeTime })
            putPosId("home_page_interstitial_ad", getPosId { it.homePageInterstitialAd })
            putPosId("homeBannerAd", getPosId { it.carouselMapAd })
            putPosId("doorChainAd", getPosId { it.doorChainAd })
        }
    }

    override fun getBannerLoader(): AdvPosLoader =
        GdtInterstitialAdImpl(this)

    private val config: AppConfig
        get() = configLazy.value
}
