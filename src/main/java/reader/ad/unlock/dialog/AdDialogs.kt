/*
 * Builds the reader's two reward-video dialogs on one helper. The helper plays a video from the
 * configured ad source and reports whether it counted. Both dialogs stay open while the video
 * loads and plays, and dismiss only when the helper reports back.
 */
package reader.ad.unlock.dialog

import android.app.Activity
import app.ads.AdError2
import app.ads.AdStrategy
import app.ads.UnitAdvLoader
import com.lanlatra.novel.R
import com.lanlatra.repository.bean.AppConfig
import common.dialog.AppDialog
import reader.ad.unlock.AdStore

/**
 * Plays the reward video of posKey; onEnd hears whether the reward was earned once it closes,
 * or false when no video could be had.
 */
private fun playRewardVideo(activity: Activity, posKey: String, onEnd: (rewarded: Boolean) -> Unit) {
    // Captured by the listener. It turns true once onAdShow fires, and onAdClose passes its value
    // on, so a video closed after showing counts as rewarded.
    var rewarded = false
    AdStrategy.selectStrategy(AppConfig.getAppConfig().getAdSources()).getRewardLoader()
        .loadByPosKey(activity, posKey, object : UnitAdvLoader.UnitAdListener {
            override fun onAdLoaded() {}

            // If neither onAdFailed nor onAdClose fires, onEnd never runs and the dialog stays up.
            override fun onAdFailed(error: AdError2?) = onEnd(false)

            override fun onAdShow() {
                rewarded = true
            }

            override fun onAdClose() = onEnd(rewarded)

            override fun onVideoComplete() {}
        })
}

/**
 * "Watch a video to keep reading free". callback hears whether the video was watched; with
 * forwardFlag (the first time in this app version) the reader may also skip it, which counts as
 * not watched. close runs when the dialog is closed with no result.
 */
class NewAdDialog(
    activity: Activity,
    forwardFlag: Boolean,
    close: () -> Unit,
    callback: (Boolean) -> Unit
) : AppDialog(activity, R.style.AppTheme_Dialog) {
    init {
        setTitle("看视频继续免费阅读")
        setSubtitle("观看一段视频后，可继续免费阅读" + AdStore.getFreeAdChapterCount() + "章")
        setConfirmText("看视频")
        setCancelText(if (forwardFlag) "跳过" else "关闭")
        setOnConfirmClickListener {
            playRewardVideo(activity, "unlock_read_reward_video") { rewarded ->
                dismiss()
                callback(rewarded)
            }
        }
        setOnCancelClickListener {
            dismiss()
            // Skipping is offered only with forwardFlag and reports false; otherwise cancel is a
            // plain close.
            if (forwardFlag) callback(false) else close()
        }
    }
}

/**
 * "Watch a video to unlock" the chapter at pageIndex: callback runs once the reward is earned.
 */
class UnlockDialog(
    activity: Activity,
    pageIndex: Int,
    close: () -> Unit,
    callback: () -> Unit
) : AppDialog(activity, R.style.AppTheme_Dialog) {
    init {
        // pageIndex is zero-based: 0 shows as chapter 1.
        setTitle("第${pageIndex + 1}章需解锁")
        setSubtitle("观看一段视频，解锁" + AppConfig.getAppConfig().getUnlockChapterCount() + "章")
        setConfirmText("看视频解锁")
        setCancelText("关闭")
        setOnConfirmClickListener {
            playRewardVideo(activity, "readingPageWatchingVideoUnlockSection") { rewarded ->
                dismiss()
                // Without the reward the dialog still closes, but neither callback nor close runs.
                if (rewarded) callback()
            }
        }
        setOnCancelClickListener {
            dismiss()
            close()
        }
    }
}
