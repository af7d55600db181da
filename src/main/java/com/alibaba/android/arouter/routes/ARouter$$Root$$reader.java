/*
 * Puts the group name reader into the root map, so the first /reader lookup loads the five reader
 * routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root entry: group "reader" resolves to class ARouter$$Group$$reader.
 */
public class ARouter$$Root$$reader implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("reader", ARouter$$Group$$reader.class);
    }
}
