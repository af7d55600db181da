/*
 * Loads a reward video for a position id through the ad SDK and shows it as soon as it loads,
 * reporting results to a UnitAdListener. loadWithPosId starts the request and returns the shared
 * no-op handle at once, so the caller cannot stop the ad through it. When the ad loads, reward,
 * play-again and download listeners are built by NativeAdActions.NativeAdHelper, which reads and
 * writes this loader's paused and timestamp. On error, the next strategy from sdk.retry() takes
 * over if there is one; otherwise the listener gets onAdFailed.
 */
package app.ads

import android.content.Context
import android.util.Log
import app.ads.AdLoader.AdLoadListener
import app.ads.interaction.NativeAdActions
import app.common.util.AdController
import app.common.ContextUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.lanlatra.basic.bean.User

/**
 * 激励视频
 */
class RewardVideoLoader(sdk: AdStrategy) : UnitAdvLoader(sdk), NativeAdActions {

    /**
     * Baseline that the helper's render logs subtract from the current time; nothing in this class
     * assigns it, so it stays 0 unless set elsewhere.
     */
    override var timestamp: Long = 0
    /**
     * Set to true by the shared download listener on the first onDownloadActive; nothing here sets
     * it back.
     */
    override var paused: Boolean = false

    /**
     * The same listener type is used for the first play and for play-again, so events from both
     * plays reach the same UnitAdListener.
     */
    fun buildRewardListener(listener: UnitAdListener): TTRewardVideoAd.RewardAdInteractionListener {
        return NativeAdActions.NativeAdHelper.createRewardListener(this, listener)
    }

    override fun createDownloadListener(context: Context) = NativeAdActions.NativeAdHelper.createDownloadListener(this, context)
    override fun bindExpressAd(
        context: Context,
        ad: TTNativeExpressAd?,
        useDialog: Boolean,
        listener: AdLoadListener?
    ) {
        NativeAdActions.NativeAdHelper.bindDislike(this, context, ad, useDialog, listener)
    }

    fun setCached(cached: Boolean) {
    }

    override fun loadWithPosId(
        context: Context,
        posId: String,
        verticalScreen: Boolean,
        listener: UnitAdListener
    ): AdController {
        // the value is computed but not used
        val userBattle = User.getCurrentUser()?.getUserId()?.toString()
        val adNative = AdManagerHolder.get().createAdNative(context)
        adNative.loadRewardVideoAd(
            AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(posId)
                .build(),
            object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    Log.e(logTag, "Callback --> onError: $code , $msg")
                    if (sdk.hasRetry()) {
                        // The retry is keyed by mPosKey, not posId, and reports to the same
                        // listener, so no onAdFailed is sent from here in this branch.
                        sdk.retry()?.rewardLoader?.loadWithPosKeyFlag(context, mPosKey, verticalScreen, listener)
                        return
                    }
                    listener.onAdFailed(AdError2(code, msg))
                }

                override fun onRewardVideoCached() {
                    setCached(true)
                    Log.e(logTag, "Callback --> onRewardVideoCached")
                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                    setCached(true)
                    Log.e(logTag, "Callback --> onRewardVideoCached")

                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                    // onAdLoaded fires before the ad is shown, and even when ad is null.
                    listener.onAdLoaded()
                    setCached(false)
                    Log.e(logTag, "Callback --> onRewardVideoAdLoad")
                    val rewardAd = ad
                    // All listeners are attached before showRewardVideoAd so that no callback from
                    // the show is missed.
                    rewardAd?.setRewardAdInteractionListener(buildRewardListener(listener))
                    rewardAd?.setRewardPlayAgainInteractionListener(buildRewardListener(listener))
                    // 设置广告的下载监听器
                    rewardAd?.setDownloadListener(createDownloadListener(context))

                    // 展示广告，并传入广告展示的场景
                    rewardAd?.showRewardVideoAd(
                        ContextUtils.getActivity(context),
                        TTAdConstant.RitScenes.CUSTOMIZE_SCENES,
                        "scenes_test"
                    )
                }
            }
        )
        // Returned at once, before any SDK callback has run.
        return NoOpRewardHandle.instance
    }

}
