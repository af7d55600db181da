/*
 * Puts one ARouter route into the group map; ARouter calls loadInto the first time a path in this
 * group is looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.ui.SplashActivity;

import java.util.Map;

/**
 * Group "app", registered by ARouter$$Root$$app. It holds only the splash route, so nothing else
 * resolves under /app.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The map key and the path given to RouteMeta.build are the same string, and lookups must
        // use exactly that string to reach SplashActivity.
        atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splash", "app", null, -1, Integer.MIN_VALUE));
    }
}
