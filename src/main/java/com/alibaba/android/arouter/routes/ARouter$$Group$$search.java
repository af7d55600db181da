/*
 * Loads the three /search activity routes into the path map when group search is first looked up.
 * Each key matches its stored path exactly, and none declares parameter types (the null argument).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.search.ui.AddFindBookActivity;
import com.lanlatra.novel.modules.search.ui.AllFindComicListActivity;
import com.lanlatra.novel.modules.search.ui.MySearchActivity;

import java.util.Map;

/**
 * Group "search", registered by ARouter$$Root$$search. Paths and classes are worded differently:
 * findbook_list opens AllFindComicListActivity.
 */
public class ARouter$$Group$$search implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // add_findbook and findbook_list are two routes to two different activities. A caller that
        // wants the list must use /search/findbook_list, because AddFindBookActivity answers only
        // to add_findbook.
        atlas.put("/search/add_findbook", RouteMeta.build(RouteType.ACTIVITY, AddFindBookActivity.class, "/search/add_findbook", "search", null, -1, Integer.MIN_VALUE));
        atlas.put("/search/findbook_list", RouteMeta.build(RouteType.ACTIVITY, AllFindComicListActivity.class, "/search/findbook_list", "search", null, -1, Integer.MIN_VALUE));
        atlas.put("/search/my_search", RouteMeta.build(RouteType.ACTIVITY, MySearchActivity.class, "/search/my_search", "search", null, -1, Integer.MIN_VALUE));
    }
}
