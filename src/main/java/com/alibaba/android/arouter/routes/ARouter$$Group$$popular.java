/*
 * Adds the /popular/userlist activity route to the path map when group popular is loaded. The key,
 * the stored path and the group string popular must agree with the popular entry that
 * ARouter$$Root$$index registers for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.index.ui.PopularShareUserListActivity;

import java.util.Map;

/**
 * Group "popular", registered by ARouter$$Root$$index. It holds a single route, so nothing else
 * resolves under /popular.
 */
public class ARouter$$Group$$popular implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/popular/userlist", RouteMeta.build(RouteType.ACTIVITY, PopularShareUserListActivity.class, "/popular/userlist", "popular", null, -1, Integer.MIN_VALUE));
    }
}
