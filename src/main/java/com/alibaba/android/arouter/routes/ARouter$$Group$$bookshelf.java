/*
 * Adds two bookshelf activity routes to ARouter's map the first time a /bookshelf path is looked
 * up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookshelf.ui.BookDownloadMangerActivity;
import com.lanlatra.novel.modules.bookshelf.ui.BookReadHistoryActivity;

import java.util.Map;

/**
 * Group "bookshelf", registered by ARouter$$Root$$bookshelf. Callers must pass these keys exactly
 * as written, "manger" included.
 */
public class ARouter$$Group$$bookshelf implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Map keys are exact strings, so a path that differs in spelling or case finds no route
        // here.
        atlas.put("/bookshelf/book_download_manger", RouteMeta.build(RouteType.ACTIVITY, BookDownloadMangerActivity.class, "/bookshelf/book_download_manger", "bookshelf", null, -1, Integer.MIN_VALUE));
        // Each entry also carries its group name, which matches the first segment of its path.
        atlas.put("/bookshelf/book_read_history", RouteMeta.build(RouteType.ACTIVITY, BookReadHistoryActivity.class, "/bookshelf/book_read_history", "bookshelf", null, -1, Integer.MIN_VALUE));
    }
}
