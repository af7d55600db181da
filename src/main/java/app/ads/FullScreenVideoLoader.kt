/*
 * Loads one full-screen video ad for a position through the ad SDK and hands the caller a Showable
 * once it arrives. Load errors either go to the listener or, when the strategy allows a retry,
 * restart the load through the retry strategy's getBannerLoader. Both a skip and a close of the
 * playing video report onClose to the listener.
 */
package app.ads

import android.app.Activity
import app.common.util.AdConfigUtils
import app.common.util.AdController2
import app.common.util.AdControllers
import app.common.util.ScreenUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import kotlin.math.min

class FullScreenVideoLoader(sdk: AdStrategy) : AdvPosLoader(sdk) {
    override fun loadAdInternal(
        activity: Activity,
        codeId: String?,
        listener: AdvPosLoader.AdLoadListener?
    ): AdController2 {
        // Uses the shorter screen side, so the value does not depend on orientation, e.g.
        // 1080x2340 in either orientation gives 1080.
        val screenWidth = min(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
        AdConfigUtils.applyScreenWidth(activity, screenWidth)
        val adNative: TTAdNative = AdManagerHolder.get().createAdNative(activity)
        // Captured by the load callback and by the returned controller; stays null until
        // onFullScreenVideoAdLoad runs.
        var ttFullScreenVideoAd: TTFullScreenVideoAd? = null
        adNative.loadFullScreenVideoAd(
            AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .build(), object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {
                    // A retry goes through the same listener and mPosKey, so the caller gets only
                    // the outcome of the last attempt.
                    if(!sdk.hasRetry()){
                        listener?.onError(AdError2(code,message))
                    }else{
                        sdk.retry()?.getBannerLoader()?.loadWithPosKey(activity, mPosKey, listener)
                    }
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    ttFullScreenVideoAd = ad
                    ad?.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {}
                        override fun onAdVideoBarClick() {}
                        override fun onVideoComplete() {}
                        override fun onSkippedVideo() {
                            listener?.onClose()
                        }

                        override fun onAdClose() {
                            listener?.onClose()
                        }
                    })
                    // The ad is not shown here; the caller decides when to call show(), which
                    // plays it in the GAME_GIFT_BONUS scene with no extra tag.
                    listener?.onLoaded(object :AdvPosLoader.Showable{
                        override fun show() {
                            ad?.showFullScreenVideoAd(
                                activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                            )
                        }
                    })
                }

                override fun onFullScreenVideoCached() {}
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                }
            }
        )
        // Disposing the controller only drops the local reference to the loaded ad and does not
        // stop a load still in flight.
        return AdControllers.of { ttFullScreenVideoAd = null }
    }
}
