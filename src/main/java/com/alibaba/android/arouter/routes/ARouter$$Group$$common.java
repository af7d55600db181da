/*
 * Fills the path map with the two /common activity routes when the router first needs group
 * common. Each key is the full path, and its RouteMeta repeats that path along with the group
 * name, which must match the name the root index registers for this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.user.ui.SettingActivity;
import com.lanlatra.novel.modules.user.ui.SkinChangeActivity;

import java.util.Map;

/**
 * Group "common", registered by ARouter$$Root$$user beside "user". Its two activities come from the
 * user package but answer only to /common paths.
 */
public class ARouter$$Group$$common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/common/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/common/setting", "common", null, -1, Integer.MIN_VALUE));
        atlas.put("/common/skin", RouteMeta.build(RouteType.ACTIVITY, SkinChangeActivity.class, "/common/skin", "common", null, -1, Integer.MIN_VALUE));
    }
}
