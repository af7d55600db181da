/*
 * Adds the three comment activity routes, which ARouter loads the first time a /comment path is
 * looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.bookstore.ui.BookCommentListActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookReviewActivity;
import com.lanlatra.novel.modules.bookstore.ui.BookSubCommentListActivity;

import java.util.Map;

/**
 * Group "comment", registered by ARouter$$Root$$bookstore together with "bookstore". These
 * activities live in the bookstore package but resolve only under /comment.
 */
public class ARouter$$Group$$comment implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The group comes from the first path segment, not from the package, so these keys start
        // with /comment.
        atlas.put("/comment/book_review", RouteMeta.build(RouteType.ACTIVITY, BookReviewActivity.class, "/comment/book_review", "comment", null, -1, Integer.MIN_VALUE));
        atlas.put("/comment/list", RouteMeta.build(RouteType.ACTIVITY, BookCommentListActivity.class, "/comment/list", "comment", null, -1, Integer.MIN_VALUE));
        // list and sublist open BookCommentListActivity and BookSubCommentListActivity
        // respectively, so a caller picks the screen by the last segment.
        atlas.put("/comment/sublist", RouteMeta.build(RouteType.ACTIVITY, BookSubCommentListActivity.class, "/comment/sublist", "comment", null, -1, Integer.MIN_VALUE));
    }
}
