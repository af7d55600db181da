/*
 * Loads one GDT unified interstitial ad for a placement and reports through AdLoadListener.
 * loadAdInternal starts the load and returns at once a controller whose disposal destroys the ad.
 * After a render success, the listener gets a Showable that pops the ad up on demand. A no-ad
 * result either reports the error or, when the strategy has a retry, hands the request to the
 * retry strategy's bannerLoader.
 */
package app.ads

import android.app.Activity
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import app.common.util.AdController2
import app.common.util.AdControllers

class GdtInterstitialAdImpl(sdk: AdStrategy) : AdvPosLoader(sdk) {


    override fun loadAdInternal(
        activity: Activity,
        posKey: String?,
        listener: AdLoadListener?
    ): AdController2 {
        // Declared before the controller so the dispose lambda can capture it; the null-safe call
        // makes a dispose before assignment do nothing.
        var interstitialAD: UnifiedInterstitialAD? = null
        val disposable = AdControllers.create {
            interstitialAD?.destroy()
        }

        interstitialAD =
            UnifiedInterstitialAD(activity, posKey, object : UnifiedInterstitialADListener {
                override fun onADReceive() {
                }

                override fun onVideoCached() {
                }

                override fun onNoAD(error: AdError) {
                    if (!sdk.hasRetry()) {
                        listener?.onError(
                            AdError2(
                                error.errorCode,
                                error.errorMsg
                            )
                        )
                    } else {
                        // The retry keeps the same activity and listener, so the caller gets the
                        // final outcome from whichever loader answers.
                        val retry = sdk.retry()
                        retry?.bannerLoader?.loadWithPosKey(activity, mPosKey, listener)
                    }
                }

                override fun onRenderSuccess() {
                    // Once disposed, onLoaded is suppressed; onError and onClose are not guarded
                    // this way.
                    if (disposable.isDisposed()) return
                    listener?.onLoaded(object : Showable {
                        override fun show() {
                            // show() quietly does nothing when the SDK no longer reports the ad as
                            // valid, and the listener is not told.
                            if (interstitialAD?.isValid == true) {
                                interstitialAD?.showAsPopupWindow()
                            }
                        }
                    })
                }

                override fun onRenderFail() {
                    listener?.onError(AdError2(-1, "onRenderFail"))
                }

                override fun onADExposure() {
                }

                override fun onADClicked() {
                }

                override fun onADClosed() {
                    listener?.onClose()
                }

                override fun onADLeftApplication() {
                }

                override fun onADOpened() {
                }
            })
        interstitialAD.loadAD()
        return disposable
    }
}
