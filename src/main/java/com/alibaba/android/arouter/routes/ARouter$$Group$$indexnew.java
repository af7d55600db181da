/*
 * Adds the one activity route of group indexnew to the path map. Callers reach IndexMoreActivity
 * only through the key /indexnew/common_page, because lookups match the key and not the class
 * name.
 */
package com.alibaba.android.arouter.routes;

import cn.a.comic.more.IndexMoreActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Group "indexnew", registered by ARouter$$Root$$index. Its one route is separate from group
 * "index" despite the shared prefix.
 */
public class ARouter$$Group$$indexnew implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/indexnew/common_page", RouteMeta.build(RouteType.ACTIVITY, IndexMoreActivity.class, "/indexnew/common_page", "indexnew", null, -1, Integer.MIN_VALUE));
    }
}
