package app.router.interceptor

import android.content.Context
import com.lanlatra.basic.mmkv.TopReviewBean

/**
 * 加载书籍详情前判断是否可以查看小说详情
 */
class BookDetailReviewInterceptor : g.a.a.a.d.f.a {
    override fun d(context: Context) {
    }

    override fun e(postcard: g.a.a.a.d.a, callback: g.a.a.a.d.b.a) {
        when (postcard.f()) {
            "/bookstore/book_detail" -> {
                val id = postcard.s().getLong("book_id").toString()
                TopReviewBean.isBlock(id) {
                    // A true result lets navigation continue; false interrupts it with a null
                    // cause.
                    if (it) callback.a(postcard) else callback.b(null)
                }
            }
            "/bookstore/book_detail_tran",
            "/reader/detail" -> {
                val bundle = postcard.s()
                val id = bundle.getLong("book_id").toString()
                // getString returns null when book_id was put as a Long.
                val id2 = bundle.getString("book_id")
                // The string id wins; with a string id, getLong above yields 0.
                val idFinally = id2 ?: id
                TopReviewBean.isBlock(idFinally) {
                    if (it) callback.a(postcard) else callback.b(null)
                }
            }
            else -> callback.a(postcard)
        }
    }
}
