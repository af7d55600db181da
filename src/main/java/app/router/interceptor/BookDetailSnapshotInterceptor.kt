/*
 * Works as an ARouter interceptor for the book detail route. It compares book data passed in the
 * extras with a NovelDetail snapshot cached in MMKV, and stores a fresh snapshot when the passed
 * data is newer or no snapshot exists. The parcelable is removed from the extras after it is read.
 * Navigation always continues, even when reading the parcelable fails.
 */
package app.router.interceptor

import android.content.Context
import app.common.util.MmkvCacheUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV

class BookDetailSnapshotInterceptor : IInterceptor {
    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when (postcard.path) {
            "/bookstore/book_detail" -> {
                val bundle = postcard.extras
                // A missing book_id makes getLong return 0, so the snapshot would be read and
                // written under the key "0".
                val id = bundle.getLong("book_id").toString()
                val mmkv = MmkvCacheUtils.createCache(MMKV.mmkvWithID("novel_detail_snapshot_v4"), 100)
                val snapshot = mmkv.get(id, NovelDetail::class.java)

                var newer: SimpleNovelBean? = null

                if (bundle.containsKey("book_detail")) {
                    try {
                        newer = bundle.getParcelable("book_detail")
                        // Removing the parcelable means the postcard continues without it, and the
                        // destination must rely on the cached snapshot instead.
                        bundle.remove("book_detail")
                    } catch (e: Throwable) {
                        // A failed read is reported to Bugly and newer stays null, so the snapshot
                        // is left unchanged.
                        CrashReport.postCatchedException(e)
                    }

                }

                // Example: with a snapshot updateTime of 100 and a passed updateTime of 150 the
                // snapshot is replaced, and with equal times the existing snapshot is kept.
                if (newer != null && (snapshot == null || snapshot.updateTime < newer.updateTime)) {
                    // 本地快照不存在或较旧时, 用传入的数据更新
                    val detail = NovelDetail()
                    detail.bookId = newer.bookId
                    detail.name = newer.name
                    detail.author = newer.author
                    detail.cover = newer.cover
                    detail.category = newer.category
                    detail.description = newer.description
                    detail.intro = newer.intro
                    detail.wordCount = newer.wordCount
                    detail.status = newer.status
                    detail.lastChapter = newer.lastChapter
                    detail.tags = newer.tags
                    detail.rating = newer.rating
                    detail.updateTime = newer.updateTime
                    detail.chapterCount = newer.chapterCount
                    detail.finished = newer.finished
                    detail.score = newer.score
                    // The stored detail is flagged cached, so it can be told apart from a detail
                    // filled some other way.
                    detail.cached = true
                    mmkv[id] = detail
                }
                // Continues in every case, whether or not the snapshot was written.
                callback.onContinue(postcard)
            }
            else -> callback.onContinue(postcard)
        }
    }
}
