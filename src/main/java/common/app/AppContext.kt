/*
 * Sets up the process at start and exposes the application statically. onCreate stores the
 * instance first, initialises MMKV, registers the router's tables and starts the review fetch. The
 * static getters work only after that, since instance is lateinit. Subclasses can supply a channel
 * name and act on agreement.
 */
package common.app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mmkv.MMKV
import ui.module.review.base.ReviewContext
import unnamed.fetchTopReviews

/**
 * The application: the one place that hands out the app's context.
 */
open class AppContext : Application(), ReviewContext {

    open fun channelName(): String = ""

    /**
     * Called once the user has accepted the agreement.
     */
    open fun onAgreed() {
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so code run by the later steps can already call get or getContext.
        instance = this
        // Must run before SplashActivity reads the agreement flag from MMKV.
        MMKV.initialize(this)
        initRouter()
        // The block list that the book-detail review interceptor reads.
        fetchTopReviews {}
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex, which a JVM cannot do: they are
     * handed to it by class name before it starts.
     */
    private fun initRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // Each short name becomes a full class name, e.g. Root$$app gives
        // com.alibaba.android.arouter.routes.ARouter$$Root$$app; register is static, hence the
        // null receiver.
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }
        // Comes after registration, so the tables are in place when ARouter loads them.
        ARouter.init(this)
    }

    companion object {
        /**
         * The route roots, interceptor and provider tables.
         */
        private val ROUTE_TABLES = listOf(
            "Root\$\$app", "Root\$\$arouterapi", "Root\$\$bookshelf", "Root\$\$bookstore",
            "Root\$\$community", "Root\$\$index", "Root\$\$reader", "Root\$\$search", "Root\$\$user",
            "Root\$\$webbrowser", "Interceptors\$\$app", "Interceptors\$\$bookstore",
            "Interceptors\$\$common", "Providers\$\$webbrowser", "Providers\$\$app"
        )

        private lateinit var instance: AppContext

        @JvmStatic
        fun get(): AppContext = instance

        @JvmStatic
        fun getApplication(): Application = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
