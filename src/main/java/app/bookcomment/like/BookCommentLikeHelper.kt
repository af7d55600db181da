/*
 * Builds a themed report menu and works out a book comment's shown like count and liked flag from
 * the server values plus a like record saved on the device. getLikeStatus reads that record from
 * an MMKV store under the user id and comment id, then keeps it on the comment. The like and liked
 * getters cache their results in cachedLike and cachedLiked, so later reads reuse them, and the
 * setters overwrite those caches directly. likeRequest turns the liked flag into a request code.
 */
package app.bookcomment.like

import android.content.Context
import app.global.context.appContext
import app.lib.basic.dialog.MenuDialog
import app.lib.basic.util.isNightMode
import app.lib.basic.util.simpleLazy
import app.lib.basic.util.sp
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.R
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.BookCommentLikeStatus
import com.tencent.mmkv.MMKV

// 书评点赞映射

fun Context.buildCommentReportDialog(): MenuDialog {
    val dialog: MenuDialog
    // Night mode is checked on the application context, not on the receiver Context.
    dialog = if (isNightMode(appContext())) {
        MenuDialog(this, R.style.AppTheme_Dialog_Night)
    } else {
        MenuDialog(this, R.style.AppTheme_Dialog)
    }

    MenuDialog.Item().apply {
        setTextRes(R.string.report)
        setTextColorRes(R.color.colorGray4)
        // This header item only labels the menu and cannot be clicked.
        setClickable(false)
    }.run {
        dialog.addItem(this)
    }

    val fontSize = sp(dialog.context, 17f)
    MenuDialog.Item().apply {
        // Ids 1 to 4 tell the click handler which report reason was picked; the header item gets
        // no id.
        setId(1)
        setText("广告诈骗")
        setTextSize(fontSize)
    }.run {
        dialog.addItem(this)
    }

    MenuDialog.Item().apply {
        setId(2)
        setText("政治敏感")
        setTextSize(fontSize)
    }.run {
        dialog.addItem(this)
    }

    MenuDialog.Item().apply {
        setId(3)
        setText("色情暴力")
        setTextSize(fontSize)
    }.run {
        dialog.addItem(this)
    }

    MenuDialog.Item().apply {
        setId(4)
        setText("其他")
        setTextSize(fontSize)
    }.run {
        dialog.addItem(this)
    }

    return dialog
}

/**
 * mmkv延迟创建
 */
private val mmkvLazy by simpleLazy {
    MMKV.mmkvWithID("book_comment_like_status")
}

/**
 * If the user is not logged in, nothing is read and the comment's own likeStatus is used. A
 * missing record is saved on the comment as NONE, so the store is not read again for it.
 */
fun getLikeStatus(comment: BookComment): BookCommentLikeStatus? {
    var like = comment.likeStatus
    if (like == null && User.isLogin()) {
        like = mmkv.decodeParcelable(
            User.getInstance().id.toString() + "-" + comment.id,
            BookCommentLikeStatus::class.java
        )
        comment.likeStatus = like ?: BookCommentLikeStatus.NONE
    }

    // Both a missing record and the stored NONE marker come back as null.
    if (like == BookCommentLikeStatus.NONE) {
        return null
    }

    // 书评在本地点赞记录之后更新过，本地的点赞增量作废
    if (like != null && comment.updateTime > like.time) {
        // This zeroes the offset on the record kept on the comment, so every later read also sees
        // 0.
        like.likeOffset = 0
    }

    return like
}

/**
 * liked 0 maps to 1 and liked 1 maps to 2; any other value also maps to 1.
 */
val BookComment.likeRequest: Int get() {
    return when (liked) {
        0 -> {
            1
        }
        1 -> {
            2
        }
        else -> {
            1
        }
    }
}

var BookComment.like: Int
    get() {
        var like = cachedLike
        if (like == null) {
            // For example, likeNum 5 with offset -1 gives 4, while likeNum 0 with offset -1 gives
            // -1 and is clamped to 0 below.
            like = likeNum + (getLikeStatus(this)?.likeOffset ?: 0)
            if (like < 0) {
                like = 0
            }

            cachedLike = like
        }
        return like
    }
    set(value) {
        cachedLike = value
    }

var BookComment.liked: Int
    get() {
        var likeFlag = cachedLiked
        if (likeFlag == null) {
            // The flag is 1 only when a record exists and its isLike is true; otherwise it is 0.
            likeFlag = if (getLikeStatus(this)?.isLike == true) {
                1
            } else {
                0
            }
            cachedLiked = likeFlag
        }
        return likeFlag
    }
    set(value) {
        cachedLiked = value
    }

/**
 * 格式化点赞标签
 */
fun formatLikeLabel(like: Int): String {
    return if (like <= 0) {
        "点赞"
    } else {
        like.toString()
    }
}

/**
 * 格式化回复数量标签
 */
fun formatReplyLabel(replyCount: Int): String {
    return if (replyCount <= 0) {
        "回复"
    } else {
        replyCount.toString()
    }
}

/**
 * Gives access to the lazily created store that every like lookup shares.
 */
val mmkv: MMKV get() {
    return mmkvLazy
}
