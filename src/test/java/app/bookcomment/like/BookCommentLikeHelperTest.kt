/*
 * Robolectric tests for how a stored like status is applied when comments are parsed, for the like
 * and reply labels, and for the report menu's rows.
 */
package app.bookcomment.like

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.BookCommentLikeStatus
import com.tencent.mmkv.MMKV
import core.common.ktx.json.GsonHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookCommentLikeHelperTest {

    @After
    fun logout() = User.logout()

    private fun comment(id: Int, updateTime: Long) =
        GsonHelper.fromJson("""{"id":$id,"like":10,"updateTime":$updateTime}""", BookComment::class.java)

    @Test
    fun theStoredLikeCountsUntilTheCommentChanges() {
        User.login(User(3, "我", ""))
        val store = MMKV.mmkvWithID("book_comment_like_status")
        // Keys join the user id and the comment id, here user 3 with comments 5 and 6; both
        // entries carry time 200.
        store.encode("3-5", BookCommentLikeStatus(true, -1, 200))
        store.encode("3-6", BookCommentLikeStatus(true, -1, 200))
        val unchanged = comment(5, 100)
        // updateTime 100 is not after 200, so the stored entry applies and the like count drops
        // from 10 to 9.
        assertEquals(listOf(9, 1, 2), listOf(unchanged.like, unchanged.liked, unchanged.likeRequest))
        // At updateTime 300 the comment changed after the entry, so the entry is ignored.
        assertEquals(10, comment(6, 300).like)
        val notLiked = comment(7, 100)
        assertEquals(listOf(10, 0, 1), listOf(notLiked.like, notLiked.liked, notLiked.likeRequest))
        // Zero shows the word label instead of the number.
        assertEquals(listOf("点赞", "12", "回复", "3"), listOf(formatLikeLabel(0), formatLikeLabel(12), formatReplyLabel(0), formatReplyLabel(3)))
    }

    @Test
    fun theReportDialogListsTheReasonsUnderATitle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = activity.buildCommentReportDialog()
        dialog.show()
        val rows = (dialog.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        val texts = (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
        assertEquals(listOf("举报", "广告诈骗", "政治敏感", "色情暴力", "其他"), texts.map { it.text.toString() })
        assertFalse(texts[0].isClickable)
        // These ids 1 to 4 are the ones ReportDialog looks up for the four reasons; the title row
        // is not clickable.
        assertEquals(listOf(1, 2, 3, 4), texts.drop(1).map { it.id })
    }
}
