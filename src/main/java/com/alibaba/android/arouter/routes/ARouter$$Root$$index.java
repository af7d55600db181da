/*
 * Puts three group names into the root map, each pointing at a different class. A lookup of an
 * /indexnew path loads only ARouter$$Group$$indexnew and not the index group, because group names
 * are compared whole.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * One root registers three groups, "index", "indexnew" and "popular", and each is loaded
 * separately.
 */
public class ARouter$$Root$$index implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("index", ARouter$$Group$$index.class);
        routes.put("indexnew", ARouter$$Group$$indexnew.class);
        routes.put("popular", ARouter$$Group$$popular.class);
    }
}
