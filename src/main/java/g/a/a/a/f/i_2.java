package g.a.a.a.f;

import cn.a.comic.more.IndexMoreActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Group "indexnew", registered by g0. Its one route is separate from group "index" despite the
 * shared prefix.
 */
public class i_2 implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/indexnew/common_page", RouteMeta.build(RouteType.ACTIVITY, IndexMoreActivity.class, "/indexnew/common_page", "indexnew", null, -1, Integer.MIN_VALUE));
    }
}
