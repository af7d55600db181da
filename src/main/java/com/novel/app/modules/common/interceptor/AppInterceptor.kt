/*
 * Passes every route request straight through. init keeps no state, and process continues with the
 * unchanged postcard, so navigation is never held or redirected here.
 */
package com.novel.app.modules.common.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

/**
 * The app's first interceptor (priority 10): it hands every navigation on.
 */
class AppInterceptor : IInterceptor {

    override fun init(context: Context) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        callback.onContinue(postcard)
    }
}
