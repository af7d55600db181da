package g.a.a.a.f;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * One root registers two groups: "bookstore" to d and "comment" to e.
 */
public class e0 implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("bookstore", d.class);
        routes.put("comment", e.class);
    }
}
