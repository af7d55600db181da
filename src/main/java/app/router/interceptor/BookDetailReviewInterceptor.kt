/*
 * Works as an ARouter interceptor that checks, before the book detail and reader detail routes
 * open, whether the target book is blocked. For these routes it reads the book id from the extras,
 * passes it to TopReviewBean.isBlock, and then interrupts or continues the navigation inside that
 * callback. Any other path continues at once.
 */
package app.router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanlatra.basic.mmkv.TopReviewBean

/**
 * 加载书籍详情前判断是否可以查看小说详情
 */
class BookDetailReviewInterceptor : IInterceptor {
    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when (postcard.path) {
            "/bookstore/book_detail" -> {
                // Bundle.getLong returns 0 when the key is absent, so a missing id is checked as
                // the book id "0".
                val id = postcard.extras.getLong("book_id").toString()
                TopReviewBean.isBlock(id) {
                    // A blocked book interrupts navigation with a null cause; any other goes on.
                    if (it) callback.onInterrupt(null) else callback.onContinue(postcard)
                }
            }
            "/bookstore/book_detail_tran",
            "/reader/detail" -> {
                val bundle = postcard.extras
                val id = bundle.getLong("book_id").toString()
                // The id may have been put as a String or as a Long. When the String is present it
                // wins; otherwise the Long from the line above, converted to text, is used.
                val stringId = bundle.getString("book_id")
                val bookId = stringId ?: id
                TopReviewBean.isBlock(bookId) {
                    if (it) callback.onInterrupt(null) else callback.onContinue(postcard)
                }
            }
            else -> callback.onContinue(postcard)
        }
    }
}
