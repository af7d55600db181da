/*
 * Adds the single /community/main activity route to the path map when group community is first
 * loaded. The null fifth argument means the route declares no parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.community.ui.CommunityMainActivity;

import java.util.Map;

/**
 * Group "community", registered by ARouter$$Root$$community. It holds a single route, so nothing
 * else resolves under /community.
 */
public class ARouter$$Group$$community implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/community/main", RouteMeta.build(RouteType.ACTIVITY, CommunityMainActivity.class, "/community/main", "community", null, -1, Integer.MIN_VALUE));
    }
}
