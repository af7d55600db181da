/*
 * Loads group index into the path map: eight activity routes and four fragment routes, each keyed
 * by its full path. The router passes its shared route map in, and lookups match the map key. The
 * path argument inside RouteMeta is what the route reports about itself. For five entries the key
 * and that stored path differ only in letter case: communityPublish, pageCircle, pageMain, pageMe
 * and pageShare.
 */
package com.alibaba.android.arouter.routes;

import app.mine.MineFragment;
import app.mine.MineSectionFragment;
import app.mine.MineTabFragment;
import app.mine.SharePagesFragment;

import cn.a.comic.CircleTransparentActivity;
import cn.a.comic.community.detail.CommunityContentDetailActivity;
import cn.a.comic.community.mine.CommunityMineActivity;
import cn.a.comic.community.publish.CommunityPublishActivity;
import cn.a.comic.home.CircleContentDetailActivity;
import cn.a.comic.home.classify.ComicClassifyActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.index.ui.BookDivisionActivity;
import com.lanlatra.novel.modules.index.ui.MainActivity;

import java.util.Map;

/**
 * Group "index", registered by ARouter$$Root$$index. Its targets come from several packages; the
 * group string, not the package, decides where each route lives.
 */
public class ARouter$$Group$$index implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // RouteMeta.build takes, in order, the route type, the target class, the path, the group,
        // a parameter-type map (none here), the priority (-1) and the extra flags
        // (Integer.MIN_VALUE); every entry below uses the same last three.
        atlas.put("/index/book_division", RouteMeta.build(RouteType.ACTIVITY, BookDivisionActivity.class, "/index/book_division", "index", null, -1, Integer.MIN_VALUE));
        // circle_content_detail and circle_content_transparent_dialog are separate routes to two
        // different activities, so each needs its own key.
        atlas.put("/index/circle_content_detail", RouteMeta.build(RouteType.ACTIVITY, CircleContentDetailActivity.class, "/index/circle_content_detail", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/circle_content_transparent_dialog", RouteMeta.build(RouteType.ACTIVITY, CircleTransparentActivity.class, "/index/circle_content_transparent_dialog", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/classify", RouteMeta.build(RouteType.ACTIVITY, ComicClassifyActivity.class, "/index/classify", "index", null, -1, Integer.MIN_VALUE));
        // The key keeps "communityPublish" in mixed case while the path stored in the meta is all
        // lower-case. Lookups match the key, so callers must use the mixed-case form.
        atlas.put("/index/communityPublish", RouteMeta.build(RouteType.ACTIVITY, CommunityPublishActivity.class, "/index/communitypublish", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/community_content_detail", RouteMeta.build(RouteType.ACTIVITY, CommunityContentDetailActivity.class, "/index/community_content_detail", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/community_mine_publish", RouteMeta.build(RouteType.ACTIVITY, CommunityMineActivity.class, "/index/community_mine_publish", "index", null, -1, Integer.MIN_VALUE));
        // A put with a key that already exists replaces the earlier entry, so the keys in this
        // group must stay distinct or a route would silently vanish.
        atlas.put("/index/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/index/main", "index", null, -1, Integer.MIN_VALUE));
        // These four routes are FRAGMENT type, so navigating to them returns a fragment instance
        // instead of starting an activity. Their keys are mixed-case and their stored paths
        // lower-case, as above.
        atlas.put("/index/pageCircle", RouteMeta.build(RouteType.FRAGMENT, MineTabFragment.class, "/index/pagecircle", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/pageMain", RouteMeta.build(RouteType.FRAGMENT, MineSectionFragment.class, "/index/pagemain", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/pageMe", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/index/pageme", "index", null, -1, Integer.MIN_VALUE));
        atlas.put("/index/pageShare", RouteMeta.build(RouteType.FRAGMENT, SharePagesFragment.class, "/index/pageshare", "index", null, -1, Integer.MIN_VALUE));
    }
}
