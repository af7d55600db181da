/*
 * Adds the single /webbrowser/main activity route to the path map when group webbrowser is first
 * looked up. WebBrowserActivity is reachable by path only through this key, and the group string
 * must stay webbrowser to match ARouter$$Root$$webbrowser.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.modules.webbrowser.ui.WebBrowserActivity;

import java.util.Map;

/**
 * Group "webbrowser", registered by ARouter$$Root$$webbrowser. It holds a single route, so nothing
 * else resolves under /webbrowser.
 */
public class ARouter$$Group$$webbrowser implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/webbrowser/main", RouteMeta.build(RouteType.ACTIVITY, WebBrowserActivity.class, "/webbrowser/main", "webbrowser", null, -1, Integer.MIN_VALUE));
    }
}
