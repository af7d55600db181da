/*
 * Puts the group name webbrowser into the root map. Without this entry the /webbrowser/main route
 * could not be found by path, since its group would never be loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root entry: group "webbrowser" resolves to class ARouter$$Group$$webbrowser.
 */
public class ARouter$$Root$$webbrowser implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("webbrowser", ARouter$$Group$$webbrowser.class);
    }
}
