/*
 * Loads a reward video through the Tencent ad SDK and shows it as soon as it has loaded, passing
 * SDK events on to the caller's UnitAdListener. On an SDK error, the failure is first sent to
 * crash reporting. It is then either passed to the listener or handed to the next strategy's
 * reward loader, when the strategy allows a retry. The call itself returns no controller, so all
 * results arrive through the listener.
 */
package app.ads

import android.content.Context
import app.common.util.AdController
import com.lanlatra.advlib.RewardVideoAdvException
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.tencent.bugly.crashreport.CrashReport

class RewardVideoAdapter(sdk: AdStrategy) : UnitAdvLoader(sdk) {
    override fun loadAd(
        context: Context,
        posId: String,
        listener: UnitAdListener
    ): AdController? {
        // Declared before construction so the load callback can reach the instance. It is already
        // assigned when loadAD later triggers onADLoad.
        var rewardVideoAD: RewardVideoAD? = null
        rewardVideoAD =
            RewardVideoAD(context, posId, object : RewardVideoADListener {
                override fun onADExpose() {
                }

                override fun onVideoCached() {
                }

                // Receiving the reward is what the listener hears as onAdShow.
                override fun onReward(map: MutableMap<String, Any>?) {
                    listener.onAdShow()
                }

                override fun onADClick() {
                }

                override fun onADClose() {
                    listener.onAdClose()
                }

                override fun onError(adError: AdError) {
                    CrashReport.postCatchedException(
                        RewardVideoAdvException(
                            adError.errorCode,
                            adError.errorMsg
                        )
                    )
                    // The retry passes the strategy's own mPosKey, not posId, to the next loader.
                    if (!sdk.hasRetry()) {
                        listener.onAdFailed(
                            AdError2(
                                adError.errorCode,
                                adError.errorMsg
                            )
                        )
                    } else
                        // fall back to the next ad SDK
                        sdk.retry()?.rewardLoader?.loadWithPosKeyFlag(
                            context,
                            mPosKey,
                            false,
                            listener
                        )
                }


                override fun onVideoComplete() {
                    listener.onVideoComplete()
                }

                override fun onADShow() {
                }

                override fun onADLoad() {
                    listener.onAdLoaded()
                    rewardVideoAD?.showAD()
                }

            }, true)
        rewardVideoAD.loadAD()
        return null
    }

}
