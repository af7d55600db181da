package app.ads.interaction

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ads.AdError2
import app.ads.AdLoader.AdLoadListener
import app.ads.UnitAdvLoader
import app.common.ContextUtils
import app.logging.Logger
import com.bytedance.sdk.openadsdk.DislikeInfo
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.PersonalizationPrompt
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Shared contract and helper for ad SDK callbacks. An implementer exposes paused, timestamp and
 * logTag, a dislike binder and a download-listener factory, and NativeAdHelper builds the SDK
 * listeners from these. Express-ad binding sets the interaction listener, calls the implementer's
 * bindExpressAd with useDialog false, and adds a download listener only for download-type ads.
 * Render results go to an AdLoadListener along with a log of the time since timestamp. Reward
 * events are mapped onto a UnitAdListener, and download events only log, apart from setting
 * paused.
 */
interface NativeAdActions {

    /**
     * The helper's download listener sets this to true once, on the first active-download
     * callback, and never back to false.
     */
    var paused: Boolean

    /**
     * Millisecond baseline for the render-time logs; if it is 0, the logged figure is the full
     * current epoch time.
     */
    val timestamp: Long

    val logTag: String

    /**
     * 添加dislike
     */
    fun bindExpressAd(context: Context, ad: TTNativeExpressAd?, useDialog: Boolean, listener: AdLoadListener?)

    /**
     * 自定义点击事件
     */
    fun createDownloadListener(context: Context): TTAppDownloadListener

    object NativeAdHelper {
        /**
         * Differs from bindAdInteraction in two ways: onRenderFail takes a nullable msg, and
         * onRenderSuccess passes ad.expressAdView instead of the callback's view.
         */
        fun bindExpressAd(actions: NativeAdActions, context: Context, ad: TTNativeExpressAd?, listener: AdLoadListener?) {
            ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                    Logger.warn(actions.logTag, "广告被点击")
                }

                override fun onAdShow(view: View, type: Int) {
                    Logger.warn(actions.logTag, "广告展示")
                }

                override fun onRenderFail(view: View, msg: String?, code: Int) {
                    Logger.error("ExpressView", "render fail:${System.currentTimeMillis() - actions.timestamp}")
                    Logger.warn(actions.logTag, "$msg code:$code")
                    // A null msg becomes the string "null" through Kotlin's nullable toString.
                    listener?.onError(msg.toString(), code)
                }

                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    Logger.error("ExpressView", "render suc:${System.currentTimeMillis() - actions.timestamp}")
                    Logger.warn(actions.logTag, "渲染成功")
                    // ad cannot be null here, because the listener was set through ad?.
                    listener?.onAdViewLoaded(ad.expressAdView, ad, width, height)
                }
            })
            // useDialog is always false from here; for implementers that pass it to bindDislike,
            // such as RewardVideoLoader, this picks the activity dislike-callback branch.
            actions.bindExpressAd(context, ad, false, listener)
            // 设置广告的下载监听器
            if (ad?.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ad.setDownloadListener(actions.createDownloadListener(context))
            }
        }

        fun bindAdInteraction(actions: NativeAdActions, context: Context, ad: TTNativeExpressAd?, listener: AdLoadListener?) {
            ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                override fun onAdClicked(view: View, type: Int) {
                    Logger.warn(actions.logTag, "广告被点击")
                }

                override fun onAdShow(view: View, type: Int) {
                    Logger.warn(actions.logTag, "广告展示")
                }

                override fun onRenderFail(view: View, msg: String, code: Int) {
                    Logger.error("ExpressView", "render fail:${System.currentTimeMillis() - actions.timestamp}")
                    Logger.warn(actions.logTag, "$msg code:$code")
                    listener?.onError(msg, code)
                }

                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    Logger.error("ExpressView", "render suc:${System.currentTimeMillis() - actions.timestamp}")
                    Logger.warn(actions.logTag, "渲染成功")
                    // Passes the view given by the callback rather than ad.expressAdView.
                    listener?.onAdViewLoaded(view, ad, width, height)
                }
            })
            actions.bindExpressAd(context, ad, false, listener)
            if (ad?.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ad.setDownloadListener(actions.createDownloadListener(context))
            }
        }

        fun bindDislike(actions: NativeAdActions, context: Context, ad: TTNativeExpressAd?, useDialog: Boolean, listener: AdLoadListener?) {
            // The dialog path needs a non-empty filter-word list; otherwise it returns with
            // nothing bound, and no onClose can ever fire for this ad.
            if (useDialog) {
                val dislikeInfo: DislikeInfo? = ad?.dislikeInfo
                if (dislikeInfo == null || dislikeInfo.filterWords == null || dislikeInfo.filterWords.isEmpty()) {
                    return
                }
                val dislikeDialog = DislikeDialog(context, dislikeInfo)
                dislikeDialog.setFilterWordCallback(object : DislikeDialog.FilterWordCallback {
                    override fun onSelected(filterWord: FilterWord) {
                        Logger.warn(actions.logTag, "点击 ${filterWord.name}")
                        // On either path, only the choice of a reason calls onClose; cancel and
                        // the prompt only log.
                        listener?.onClose()
                    }
                })
                dislikeDialog.setPromptCallback(object : DislikeDialog.PromptCallback {
                    override fun onPrompt(prompt: PersonalizationPrompt) {
                        Logger.warn(actions.logTag, "点击了为什么看到此广告")
                    }
                })
                ad?.setDislikeDialog(dislikeDialog)

            } else {
                ad?.setDislikeCallback(ContextUtils.getActivity(context), object : TTAdDislike.DislikeInteractionCallback {
                    override fun onCancel() {
                        Logger.warn(actions.logTag, "点击取消 ")
                    }

                    override fun onSelected(position: Int, msg: String, enforce: Boolean) {
                        Logger.warn(actions.logTag, "点击 $msg")
                        listener?.onClose()
                        // enforce only adds a log line; onClose has already been called the same
                        // way in both cases.
                        if (enforce) {
                            Logger.warn(actions.logTag, "NativeExpressActivity 模版信息流 sdk强制移除View ")
                        }
                    }

                    override fun onShow() {
                    }

                })
            }
        }

        fun createDownloadListener(actions: NativeAdActions, context: Context): TTAppDownloadListener {
            return object : TTAppDownloadListener {
                override fun onIdle() {
                    Logger.warn(actions.logTag, "点击开始下载")
                }

                override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                    // Only the first active-progress callback logs and sets paused; later progress
                    // callbacks do nothing. Since paused is never reset, later downloads through
                    // the same implementer do not log either.
                    if (!actions.paused) {
                        actions.paused = true
                        Logger.warn(actions.logTag, "下载中，点击暂停")
                    }
                }

                override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                    Logger.warn(actions.logTag, "下载暂停，点击继续")

                }

                override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
                    Logger.warn(actions.logTag, "下载失败，点击重新下载")

                }

                override fun onInstalled(fileName: String, appName: String) {
                    Logger.warn(actions.logTag, "安装完成，点击图片打开")
                }

                override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
                    Logger.warn(actions.logTag, "点击安装")
                }
            }
        }

        /**
         * Maps reward SDK events onto the UnitAdListener: close goes to onAdClose, complete to
         * onVideoComplete, video error to onAdFailed, and reward verification to onAdShow. The
         * SDK's own show, bar-click, arrived and skip events only log.
         */
        fun createRewardListener(actions: NativeAdActions, listener: UnitAdvLoader.UnitAdListener): TTRewardVideoAd.RewardAdInteractionListener {
            return object : TTRewardVideoAd.RewardAdInteractionListener {

                override fun onAdShow() {
                    Logger.warn(actions.logTag, "Callback --> rewardVideoAd show")
                }

                override fun onAdVideoBarClick() {
                    Logger.warn(actions.logTag, "Callback --> rewardVideoAd bar click")
                }

                override fun onAdClose() {
                    Logger.warn(actions.logTag, "Callback --> rewardVideoAd close")
                    listener.onAdClose()
                }

                override fun onVideoComplete() {
                    Logger.warn(actions.logTag, "Callback --> rewardVideoAd complete")
                    listener.onVideoComplete()
                }

                override fun onVideoError() {
                    Logger.error(actions.logTag, "Callback --> rewardVideoAd error")
                    // The SDK gives no error code for a video error, so the fixed code 0 is used.
                    listener.onAdFailed(AdError2(0, "rewardVideoAd error"))

                }

                override fun onRewardVerify(rewardVerify: Boolean,
                                            rewardAmount: Int,
                                            rewardName: String,
                                            errorCode: Int,
                                            errorMsg: String) {
                    val logString = """verify:$rewardVerify amount:$rewardAmount name:$rewardName errorCode:$errorCode errorMsg:$errorMsg"""
                    Logger.error(actions.logTag, "Callback --> $logString")
                    // The listener's onAdShow comes from reward verification, not from the SDK's
                    // onAdShow, and fires whatever rewardVerify or errorCode say.
                    listener.onAdShow()
                }

                override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                    Logger.error(actions.logTag, "Callback --> onRewardArrived")
                }

                override fun onSkippedVideo() {
                    Logger.error(actions.logTag, "Callback --> rewardVideoAd has onSkippedVideo")
                }
            }
        }
    }
}
