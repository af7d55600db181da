package g.a.a.a.f;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * One root registers three groups, "index", "indexnew" and "popular", and each is loaded
 * separately.
 */
public class g0 implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("index", h_2.class);
        routes.put("indexnew", i_2.class);
        routes.put("popular", j_2.class);
    }
}
