/*
 * Registers Priority1000000Interceptor in the interceptor map under key Integer.MAX_VALUE, which
 * is 2147483647, the highest int. The map holds one class per priority, so no other interceptor
 * group may use that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.novel.app.router.Priority1000000Interceptor;

import java.util.Map;

/**
 * This interceptor is keyed by priority Integer.MAX_VALUE; the number in its class name is not its
 * priority.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(Integer.MAX_VALUE, Priority1000000Interceptor.class);
    }
}
