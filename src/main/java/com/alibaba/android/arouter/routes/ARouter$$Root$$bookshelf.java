/*
 * Adds one entry to the root map, so that paths under /bookshelf are resolved by loading
 * ARouter$$Group$$bookshelf on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root entry: group "bookshelf" resolves to class c.
 */
public class ARouter$$Root$$bookshelf implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("bookshelf", ARouter$$Group$$bookshelf.class);
    }
}
