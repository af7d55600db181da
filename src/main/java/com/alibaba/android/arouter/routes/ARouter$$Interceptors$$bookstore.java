/*
 * Registers two interceptors in the interceptor map by priority: BookDetailSnapshotInterceptor at
 * Integer.MAX_VALUE - 2 (2147483645) and BookDetailReviewInterceptor at Integer.MAX_VALUE - 1
 * (2147483646). Subtracting cannot overflow, whereas adding 1 or more to Integer.MAX_VALUE would
 * wrap to a negative priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import app.router.interceptor.BookDetailReviewInterceptor;
import app.router.interceptor.BookDetailSnapshotInterceptor;

import java.util.Map;

/**
 * Priorities MAX_VALUE-2 and MAX_VALUE-1 sit just below the MAX_VALUE of
 * ARouter$$Interceptors$$app. A second interceptor on any of these priorities would collide with
 * the one already there.
 */
public class ARouter$$Interceptors$$bookstore implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(Integer.MAX_VALUE - 2, BookDetailSnapshotInterceptor.class);
        interceptors.put(Integer.MAX_VALUE - 1, BookDetailReviewInterceptor.class);
    }
}
