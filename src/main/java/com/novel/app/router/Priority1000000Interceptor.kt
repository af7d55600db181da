/*
 * Lets each navigation go on untouched. process calls onContinue with the same postcard at once,
 * and init does nothing, so no route is ever stopped here.
 */
package com.novel.app.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * The last interceptor in the chain: it hands every navigation on.
 */
class Priority1000000Interceptor : IInterceptor {

    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        callback.onContinue(postcard)
    }
}
