/*
 * Callbacks that a comment screen receives for comment pages, single replies, reply lists, the
 * loading indicator and the empty state. Each has an empty default body, so an implementer
 * overrides only the ones it needs.
 */
package app.circle.contract

import cn.a.comic.api.circle.bean.CircleComment
import cn.a.comic.api.circle.bean.CircleCommentReply
import cn.a.comic.api.circle.bean.CircleCommentReplyMore
import com.lanlatra.basic.bean.BaseListBean
import lib.base.mvp.BaseView

interface CircleCommentView : BaseView {
    fun showComments(isLoadMore: Boolean, listBean: BaseListBean<CircleComment>?) {}

    fun showReply(replyBean: CircleCommentReply) {}

    fun showReplyList(replyMore: CircleCommentReplyMore, list: List<CircleCommentReply>, isSilent: Boolean) {}
    fun setLoading(isLoading: Boolean) {}
    fun showMoreReplies(replyMore: CircleCommentReplyMore) {}

    fun showEmptyState() {}

}
