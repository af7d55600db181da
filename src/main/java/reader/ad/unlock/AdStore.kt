/*
 * Keeps the reader's ad counters in an MMKV store and the unlocked chapters in SharedPreferences,
 * with thresholds and switches read from AppConfig. Reading a chapter bumps the count. reset,
 * called after an ad, zeroes the count and stamps the time.
 */
package reader.ad.unlock

import android.content.Context
import app.base.util.DateFormats
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import java.util.Date

/**
 * The reader's ad counters: chapters read since the last new-ad dialog, when an ad was last
 * watched, and the store of chapters unlocked by an ad.
 */
object AdStore {
    private const val KEY_READ_CHAPTERS = "read_chapter_count"
    private const val KEY_LAST_AD_SHOWN = "last_ad_shown"

    private fun store(): MMKV = MMKV.mmkvWithID("reader_ad")

    /**
     * Chapters readable before the new-ad dialog comes up.
     */
    fun getFreeAdChapterCount(): Int = AppConfig.getAppConfig().getFreeChapterCount()

    fun getReadChapterCount(): Int = store().decodeInt(KEY_READ_CHAPTERS, 0)

    fun addReadChapter() {
        // Reads, then writes: a count of 3 becomes 4.
        store().encode(KEY_READ_CHAPTERS, getReadChapterCount() + 1)
    }

    fun isAdEnabled(): Boolean = AppConfig.getAppConfig().getDefaultShowAd()

    /**
     * Gives the formatted time of the last reset, or the placeholder "无" before any reset.
     */
    fun getLastAdShown(): Any = store().decodeString(KEY_LAST_AD_SHOWN) ?: "无"

    /**
     * After an ad: no chapter read since, and the ad shown now.
     */
    fun reset() {
        store().encode(KEY_READ_CHAPTERS, 0)
        store().encode(KEY_LAST_AD_SHOWN, DateFormats.format(Date()))
    }

    /**
     * Tells callback whether a page change is to check the chapter's unlock.
     */
    fun checkPageAd(callback: (Boolean) -> Unit) {
        // Calls back at once with the AppConfig ad switch.
        callback(isAdEnabled())
    }

    fun getRecordStore(context: Context): AdRecordStore = AdRecordStore(context)
}

/**
 * The chapters unlocked by an ad: one record per chapter id and chapter index.
 */
class AdRecordStore(context: Context) {
    private val records = context.getSharedPreferences("reader_ad_record", Context.MODE_PRIVATE)

    fun insert(chapterId: String, index: Int, extra: String) {
        // The key joins id and index, so insert("c9", 2, …) stores under "c9:2". apply() updates
        // the in-memory map at once, so isUnlocked sees the record right away.
        records.edit().putString("$chapterId:$index", extra).apply()
    }

    fun isUnlocked(chapterId: String, index: Int, callback: (Boolean) -> Unit) {
        callback(records.contains("$chapterId:$index"))
    }
}
