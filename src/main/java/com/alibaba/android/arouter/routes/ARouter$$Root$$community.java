/*
 * Puts the group name community into the root map. The class's routes enter the path map only when
 * a /community path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root entry: group "community" resolves to class ARouter$$Group$$community.
 */
public class ARouter$$Root$$community implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("community", ARouter$$Group$$community.class);
    }
}
