/*
 * Adds two group names to the root map. Paths under /bookstore load ARouter$$Group$$bookstore and
 * paths under /comment load ARouter$$Group$$comment, each only when first needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * One root registers two groups: "bookstore" to d and "comment" to e.
 */
public class ARouter$$Root$$bookstore implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("bookstore", ARouter$$Group$$bookstore.class);
        routes.put("comment", ARouter$$Group$$comment.class);
    }
}
