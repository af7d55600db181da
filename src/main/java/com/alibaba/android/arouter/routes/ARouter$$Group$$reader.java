/*
 * Loads the five /reader activity routes into the path map when group reader is first needed. Each
 * key equals the path stored in its RouteMeta, all lower-case with underscores, so callers must
 * spell paths such as /reader/image_viewer and /reader/more_setting exactly. The group string
 * reader must be the same in every entry, because ARouter$$Root$$reader registers this class under
 * that name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lanlatra.novel.modules.reader.ui.ReadFontActivity;
import com.lanlatra.novel.modules.reader.ui.ReadLastActivity;
import com.lanlatra.novel.modules.reader.ui.ReadMoreSettingActivity;
import com.lanlatra.novel.modules.reader.ui.ReaderActivityComic;
import com.lanlatra.novel.modules.reader.uiviewer.ImageViewerActivity;

import java.util.Map;

/**
 * Group "reader", registered by ARouter$$Root$$reader. ImageViewerActivity comes from a different
 * package than the others but still resolves under /reader.
 */
public class ARouter$$Group$$reader implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The /reader/detail key opens ReaderActivityComic, so callers asking for the reader
        // detail screen get this class.
        atlas.put("/reader/detail", RouteMeta.build(RouteType.ACTIVITY, ReaderActivityComic.class, "/reader/detail", "reader", null, -1, Integer.MIN_VALUE));
        // font, last and more_setting are separate activities in the same package; each needs its
        // own key, since one key maps to one RouteMeta.
        atlas.put("/reader/font", RouteMeta.build(RouteType.ACTIVITY, ReadFontActivity.class, "/reader/font", "reader", null, -1, Integer.MIN_VALUE));
        atlas.put("/reader/image_viewer", RouteMeta.build(RouteType.ACTIVITY, ImageViewerActivity.class, "/reader/image_viewer", "reader", null, -1, Integer.MIN_VALUE));
        atlas.put("/reader/last", RouteMeta.build(RouteType.ACTIVITY, ReadLastActivity.class, "/reader/last", "reader", null, -1, Integer.MIN_VALUE));
        atlas.put("/reader/more_setting", RouteMeta.build(RouteType.ACTIVITY, ReadMoreSettingActivity.class, "/reader/more_setting", "reader", null, -1, Integer.MIN_VALUE));
    }
}
