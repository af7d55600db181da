/*
 * Wraps API replies in one observer with two callbacks. A reply whose code is not the success code
 * becomes an ApiException on the error path, so callers treat refused requests like failed ones.
 */
package lib.core.common.net

import com.lanlatra.basic.bean.BaseResponse
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The server answered with a code other than BaseResponse.CODE_SUCCESS; message is its msg.
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message)

object ApiRequests {

    /**
     * An observer of one API reply: success gets a reply with the success code; error gets any
     * other reply (as an ApiException) or the failure of the request.
     */
    @JvmStatic
    fun <T : BaseResponse<*>> request(
        success: (tag: Any?, response: T) -> Unit,
        error: (tag: Any?, error: Throwable?) -> Unit
    ): Observer<T> = object : Observer<T> {
        override fun onSubscribe(d: Disposable) {}

        override fun onNext(t: T) {
            if (t.code == BaseResponse.CODE_SUCCESS) {
                // The tag passed is always null here.
                success(null, t)
            } else {
                // t.msg may be null, which ErrorUtils turns into its generic text.
                error(null, ApiException(t.code, t.msg))
            }
        }

        override fun onError(e: Throwable) {
            error(null, e)
        }

        override fun onComplete() {}
    }
}
