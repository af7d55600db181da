/*
 * Fills the bookstore group with eight activity routes, each keyed by its full path. ARouter calls
 * loadInto on the first lookup of a /bookstore path and then resolves navigation by exact map
 * lookup. The key passed to put, the path passed to RouteMeta.build and the string callers
 * navigate with must therefore all be identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookstore.ui.BookByOrderListActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookCategoryActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivityV2;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailShareActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookDetailTranActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookFinalActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookFromTagListActivity;

import java.util.Map;

/**
 * Group "bookstore", registered by ARouter$$Root$$bookstore. Every route here is an ACTIVITY with
 * no declared parameter types (null), the default priority -1 and the default extras
 * Integer.MIN_VALUE.
 */
public class ARouter$$Group$$bookstore implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The entries do not depend on each other, so their order does not matter, and putting the
        // same key twice would keep only the last one.
        atlas.put("/bookstore/book_by_order_list", RouteMeta.build(RouteType.ACTIVITY, BookByOrderListActivity.class, "/bookstore/book_by_order_list", "bookstore", null, -1, Integer.MIN_VALUE));
        atlas.put("/bookstore/book_category", RouteMeta.build(RouteType.ACTIVITY, BookCategoryActivity.class, "/bookstore/book_category", "bookstore", null, -1, Integer.MIN_VALUE));
        // book_detail and book_detail_review are separate keys, so callers choose between
        // BookDetailActivity and BookDetailActivityV2 by path alone.
        atlas.put("/bookstore/book_detail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity.class, "/bookstore/book_detail", "bookstore", null, -1, Integer.MIN_VALUE));
        // The "review" path opens BookDetailActivityV2, so path and class names do not line up
        // here; go by the key, not the class name.
        atlas.put("/bookstore/book_detail_review", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivityV2.class, "/bookstore/book_detail_review", "bookstore", null, -1, Integer.MIN_VALUE));
        // The share and tran detail screens each have their own key, and only the last path
        // segment tells them apart.
        atlas.put("/bookstore/book_detail_share", RouteMeta.build(RouteType.ACTIVITY, BookDetailShareActivity.class, "/bookstore/book_detail_share", "bookstore", null, -1, Integer.MIN_VALUE));
        atlas.put("/bookstore/book_detail_tran", RouteMeta.build(RouteType.ACTIVITY, BookDetailTranActivity.class, "/bookstore/book_detail_tran", "bookstore", null, -1, Integer.MIN_VALUE));
        // The group argument "bookstore" is the same for every entry and matches the first path
        // segment.
        atlas.put("/bookstore/book_final", RouteMeta.build(RouteType.ACTIVITY, BookFinalActivity.class, "/bookstore/book_final", "bookstore", null, -1, Integer.MIN_VALUE));
        // The key is tag_book_list while the class is BookFromTagListActivity, so lookups must use
        // the key.
        atlas.put("/bookstore/tag_book_list", RouteMeta.build(RouteType.ACTIVITY, BookFromTagListActivity.class, "/bookstore/tag_book_list", "bookstore", null, -1, Integer.MIN_VALUE));
    }
}
