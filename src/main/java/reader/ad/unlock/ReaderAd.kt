/*
 * Top-level helpers that drive ads in the comic reader. They decide when an ad or unlock dialog
 * should appear, record which chapters an ad has unlocked, and award points or prompt a login
 * after an ad. They also restart the reader so the new state takes effect. Counters and flags come
 * from AdStore, AppConfig and per-version MMKV keys. Each dialog is held on the activity so only
 * one of each kind shows at a time, and its dismiss listener clears that slot.
 */
package reader.ad.unlock

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.util.Apps
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic
import com.lanlatra.novel.R
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import common.app.AppContext
import common.dialog.AppDialog
import app.data.prefs.SharedPrefs
import common.text.span.HighlightSpan
import app.common.util.AdConfigUtils
import app.lib.basic.util.isNightMode
import base.util.startLogin
import reader.ad.unlock.dialog.NewAdDialog
import reader.ad.unlock.dialog.UnlockDialog
import reader.ad.widget.BottomAdView
import app.skin.SkinManager

fun buildAdDebugInfo(comicActivity: ReaderActivityComic): String {
    // This line shows reads against the free allowance, for example 3/5. shouldShowAd stays false
    // until the first number reaches the second.
    val freeAdChapterValue = AdStore.getFreeAdChapterCount()
    val pastFreeAdChapterValue = AdStore.getReadChapterCount()
    // The same key is read from SharedPrefs and from the skin preferences, and both values are
    // shown side by side.
    val firstFreeAd = SharedPrefs.getBoolean("firstReadFreeAd-1")
    val firstFreeAdValue = SkinManager.getInstance().getPreferences().getBoolean(
        "firstReadFreeAd-1", false
    )
    return "广告开关状态：" + AdStore.isAdEnabled() + "\n" +
            "首次跳过标识：[" + "key1=" + firstFreeAd + "] [" + "key2=" + firstFreeAdValue + "]\n" +
            "上次广告展示：" + AdStore.getLastAdShown() + "\n" +
            "距离拦截广告：$pastFreeAdChapterValue/$freeAdChapterValue"
}

fun initBottomAd(comicActivity: ReaderActivityComic) {
    val appConfig = AppConfig.getAppConfig()
    // The bottom ad needs both the remote switch and the activity's own permission. After loading,
    // the view is kept on the activity.
    if (appConfig.isBottomAdOpen() && comicActivity.isBottomAdAllowed()) {
        val adBottomBinding = BottomAdView(comicActivity.getHostActivity(), comicActivity.getAdContainer())
        adBottomBinding.attachTo(comicActivity.getBottomAdParent())
        adBottomBinding.load()
        comicActivity.setBottomAdView(adBottomBinding)
    }
}

fun addAdAwardScore(comicActivity: ReaderActivityComic) {
    // Reports task 11 with the configured reward score. The same score appears in the login
    // prompt.
    comicActivity.getReaderPresenter().reportTask(
        11, 0,
        AppConfig.getAppConfig().getRewardScore(), true
    )
}

/**
 * 插入章节记录
 * @param comicActivity
 * @param chapterId 章节id
 * @param chapterIndex 章节序号
 */
fun insertAdRecord(
    comicActivity: ReaderActivityComic,
    chapterId: String,
    chapterIndex: Int
) {
    // Records an unlocked chapter index under the given chapter id, with an empty third field.
    AdStore.getRecordStore(comicActivity.applicationContext)
        .insert(chapterId, chapterIndex, "")
}

/**
 * 是否需要弹出广告
 * @return true 弹窗广告
 */
fun shouldShowAd(): Boolean {
    val pastFreeAdChapter = AdStore.getReadChapterCount()
    val freeAdChapter = AdStore.getFreeAdChapterCount()
    // This becomes true once reads meet the allowance. With an allowance of 0 it is always true,
    // so only the ad switch decides.
    val freeChaptersUsedUp = pastFreeAdChapter >= freeAdChapter
    return AdStore.isAdEnabled() && freeChaptersUsedUp
}

/**
 * 解锁章节检测
 * @param comicActivity
 * @param chapterId 当前章节id
 * @param offset 阅读位置
 * @param function 解锁结果回调
 */
fun checkChapterUnlock(
    comicActivity: ReaderActivityComic,
    chapterId: String,
    offset: Int,
    function: (isUnlock: Boolean) -> Unit
) {
    val adStore = AdStore
        .getRecordStore(comicActivity.applicationContext)
    // The free chapter count comes from config. Any offset below it counts as unlocked, and when
    // it is 0 every offset does.
    val value = AppConfig.getAppConfig().getFreeChapterCount()

    // Example: free count 3, offset 1, and the store says locked. The callback reports true and
    // inserts records for indexes 0, 1 and 2 under this chapter id. With offset 3, the store
    // result passes through unchanged.
    val callback: (Boolean) -> Unit = {
        val skipAd = value > offset || value == 0
        if (skipAd) function(true) else function(it)
        if (!it && skipAd) {
            for (index in 0 until value) {
                insertAdRecord(comicActivity, chapterId, index)
            }
        }
    }

    adStore.isUnlocked(chapterId, offset, callback)
}

fun delayPageChangeAd(
    comicActivity: ReaderActivityComic,
    pos: Int,
    host: ReaderActivityComic,
) {
    // Runs 200 ms later, and only when AdStore.checkPageAd reports true.
    host.runDelayed({
        AdStore.checkPageAd {
            if (!it) return@checkPageAd
            val chapterIndex = comicActivity.getChapterIndex()
            val chapterId = comicActivity.getChapterId()
            // The chapter index is passed as the offset, so the free-chapter rule counts chapters.
            checkChapterUnlock(comicActivity, chapterId, chapterIndex) { isUnlock ->
                comicActivity.log("3", "解锁：${isUnlock}  Chapter-($chapterIndex) $chapterId  pos: $pos")
                // At most one unlock dialog is shown. The activity's slot is filled before show
                // and cleared on dismiss.
                if (!isUnlock && comicActivity.getUnlockDialog() == null) {
                    comicActivity.getContext()
                    val dialog = UnlockDialog(
                        comicActivity, pageIndex = chapterIndex,
                        close = {
                            host.setAdShowing(false)
                        },
                        callback = {
                            if (!host.isDestroyed()) {
                                // Skipped once the host is destroyed, so a late callback writes no
                                // records.
                                comicActivity.log(
                                    "3", "插入 Chapter-($chapterIndex) $chapterId"
                                )
                                unlockChapters(comicActivity, chapterId, chapterIndex)
                            }
                        },
                    )
                    dialog.setOnDismissListener {
                        comicActivity.setUnlockDialog(null)
                    }
                    comicActivity.setUnlockDialog(dialog)
                    dialog.show()
                }
            }
        }
    }, 200)
}

fun reloadActivity(comicActivity: ReaderActivityComic) {
    // Prevents starting a second copy while a reload is already under way.
    if (comicActivity.isReloading()) return

    val intent = comicActivity.intent
    // Zero transitions are set both before and after finish, together with the no-animation flag,
    // so the restart shows no animation.
    comicActivity.overridePendingTransition(0, 0)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    comicActivity.finish()
    comicActivity.overridePendingTransition(0, 0)
    // Marks the relaunched intent as a reload.
    intent.putExtra("extra_reader_comic_reload_flag", true)
    comicActivity.startActivity(intent)
}

fun getRTag(comicActivity: ReaderActivityComic) = "R-TAG"

fun showLoginAwardDialog(comicActivity: ReaderActivityComic) {
    comicActivity.getContext()
    // The dialog theme follows the skin's night mode.
    val userRewardDialog = AppDialog(
        comicActivity,
        if (SkinManager.getInstance().isNightMode()) {
            R.style.AppTheme_Dialog_Night
        } else {
            R.style.AppTheme_Dialog
        }
    )
    val appConfig = AppConfig.getAppConfig()
    // 登录领XX金币
    val score = appConfig.getRewardScore().toString()
    val infoTemplate = "登录领" + score + "金币"
    val spannableString = SpannableString(infoTemplate)
    // The first three characters are a fixed prefix, so the span covers only the score digits.
    // With score 50 the text is 登录领50金币, and indices 3 to 5 highlight 50.
    spannableString.setSpan(
        HighlightSpan(),
        3,
        score.length + 3,
        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
    )
    userRewardDialog.setTitle(spannableString)
    // 领金币提示
    userRewardDialog.setSubtitle("领金币提示")
    // 去登录
    userRewardDialog.setConfirmText("去登录")
    userRewardDialog.setCancelText(AdConfigUtils.getString(comicActivity, R.string.no))
    userRewardDialog.setOnConfirmClickListener(View.OnClickListener {
        comicActivity.getContext()
        comicActivity.startLogin(100)
        userRewardDialog.dismiss()
    })
    userRewardDialog.setOnCancelClickListener(View.OnClickListener {
        userRewardDialog.dismiss()
    })
    userRewardDialog.show()
}

/**
 * 显示新的广告对话框
 * @param comicActivity
 */
fun showNewAd(comicActivity: ReaderActivityComic) {
    // A blocked activity never shows this dialog, whatever the flags say.
    if (comicActivity.isAdBlocked()) return

    // 转发标识或需要弹出广告
    if ((forwardFlag() || shouldShowAd()) && comicActivity.getNewAdDialog() == null) {
        // The dialog is shown when the per-version forward flag is set or the free allowance is
        // used up, but never while a new-ad dialog is already held.
        comicActivity.getContext()
        // 转发值
        val isForward = forwardFlag()

        // isForward is captured when the dialog is created, while the callback re-reads
        // forwardFlag when it runs.
        val close: () -> Unit = { comicActivity.setAdShowing(false) }

        // Runs once the dialog finishes, if the activity is still alive. Counters reset, and a
        // shown ad earns points for logged-in users or a login prompt for guests. The forward flag
        // is then cleared for this version, and the reader restarts.
        val callback: (Boolean) -> Unit = { isShowAd ->
            if (!comicActivity.isDestroyed) {
                AdStore.reset()
                if (isShowAd) {
                    if (User.isLogin()) {
                        addAdAwardScore(comicActivity)
                    } else {
                        showLoginAwardDialog(comicActivity)
                    }
                }

                // 重复弹出处理
                if (forwardFlag()) {
                    // Stores 2, so forwardFlag returns false for this app version from then on.
                    saveAdFlag()
                }

                // 重新加载页面
                reloadActivity(comicActivity)
            }
        }


        val dialog = NewAdDialog(
            comicActivity,
            forwardFlag = isForward,
            close = close,
            callback = callback
        )
        // Dismissing clears the slot so a later call can show a fresh dialog. It also notifies the
        // activity.
        dialog.setOnDismissListener {
            comicActivity.setNewAdDialog(null)
            comicActivity.onNewAdDialogDismissed()
        }
        comicActivity.setNewAdDialog(dialog)
        dialog.show()
        comicActivity.onNewAdDialogShown()
    }
}

/**
 * 解锁各章节
 * @param chapterId 章节id
 * @param chapter 当前章节
 */
fun unlockChapters(
    comicActivity: ReaderActivityComic,
    chapterId: String,
    chapter: Int
) {
    val chapters = AppConfig.getAppConfig().getUnlockChapterCount()
    // Example: chapter 4 with count 3 inserts indexes 4, 5 and 6. A count of 0 or less inserts
    // none.
    val end = chapter + chapters
    for (chapterIndex in chapter until end) {
        insertAdRecord(comicActivity, chapterId, chapterIndex)
    }
}

/**
 * 是否执行转发操作
 */
fun forwardFlag(): Boolean {
    val app = AppContext.getApplication()
    val appVersionCode = Apps.getVersionCode(app)
    val appVersionName = Apps.getVersionName(app)
    val updateModelState =
        "update_version_ad_flag_" + appVersionCode + "_" + appVersionName
    // A missing key reads as 1. On a new version code or name the flag therefore starts on, and
    // only the config switch decides.
    val adFlag = MMKV.defaultMMKV().decodeInt(updateModelState, 1)

    val appConfig = AppConfig.getAppConfig()
    return appConfig.isUpdateAdEnabled()
            && adFlag == 1
}

/**
 * 保存转发标识
 */
fun saveAdFlag(flag: Int = 2) {
    val app = AppContext.getApplication()
    val appVersionCode = Apps.getVersionCode(app)
    val appVersionName = Apps.getVersionName(app)
    val updateModelState =
        "update_version_ad_flag_" + appVersionCode + "_" + appVersionName
    // Any value other than 1 turns forwardFlag off for the current version. The key must match the
    // one built in forwardFlag exactly.
    MMKV.defaultMMKV().encode(updateModelState, flag)
}
