package g.a.a.a.f;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookshelf.ui.BookDownloadMangerActivity;
import com.lanlatra.novel.modules.bookshelf.ui.BookReadHistoryActivity;

import java.util.Map;

/**
 * Group "bookshelf", registered by d0. Callers must pass these keys exactly as written, "manger"
 * included.
 */
public class c implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/bookshelf/book_download_manger", RouteMeta.build(RouteType.ACTIVITY, BookDownloadMangerActivity.class, "/bookshelf/book_download_manger", "bookshelf", null, -1, Integer.MIN_VALUE));
        atlas.put("/bookshelf/book_read_history", RouteMeta.build(RouteType.ACTIVITY, BookReadHistoryActivity.class, "/bookshelf/book_read_history", "bookshelf", null, -1, Integer.MIN_VALUE));
    }
}
