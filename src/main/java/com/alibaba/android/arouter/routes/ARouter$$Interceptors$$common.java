/*
 * Registers AppInterceptor in the interceptor map under priority 10. Its place among the
 * interceptors of ARouter$$Interceptors$$app and ARouter$$Interceptors$$bookstore is set only by
 * comparing this number with theirs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.novel.app.modules.common.interceptor.AppInterceptor;

import java.util.Map;

/**
 * Priority 10 lies far below the MAX_VALUE-range priorities used by ARouter$$Interceptors$$app and
 * ARouter$$Interceptors$$bookstore.
 */
public class ARouter$$Interceptors$$common implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(10, AppInterceptor.class);
    }
}
