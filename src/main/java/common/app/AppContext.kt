package common.app

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * The application: the one place that hands out the app's context.
 */
open class AppContext : Application() {

    open fun channelName(): String = ""

    /**
     * Called once the user has accepted the agreement.
     */
    open fun onAgreed() {
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        private lateinit var instance: AppContext

        @JvmStatic
        fun get(): AppContext = instance

        @JvmStatic
        fun getApplication(): Application = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
