/*
 * Loads the generated ARouter root table of each listed module and collects their groups, then
 * every route in them. It checks that there are 50 paths and that ARouter resolves each path to
 * the destination class its table names.
 */
package common.app

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RouteTablesTest {

    @Test
    fun everyRouteResolvesThroughARouterToItsClass() {
        val groups = mutableMapOf<String, Class<out IRouteGroup>>()
        // Groups are keyed by group name, so a name two modules share keeps only the class loaded
        // last. The escaped $$ in the class name is literal.
        listOf("app", "arouterapi", "bookshelf", "bookstore", "community", "index", "reader", "search", "user", "webbrowser")
            .map { Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$it").getConstructor().newInstance() as IRouteRoot }
            .forEach { it.loadInto(groups) }
        val routes = mutableMapOf<String, RouteMeta>()
        groups.values.forEach { it.getConstructor().newInstance().loadInto(routes) }
        // Routes are keyed by path, so 50 counts distinct paths; a path declared twice would lower
        // the count.
        assertEquals(50, routes.size)

        routes.forEach { (path, meta) ->
            val postcard = ARouter.getInstance().build(path)
            LogisticsCenter.completion(postcard)
            // The path is the assertion message, so a failure names the route that resolved
            // wrongly.
            assertEquals(path, meta.destination, postcard.destination)
        }
    }
}
