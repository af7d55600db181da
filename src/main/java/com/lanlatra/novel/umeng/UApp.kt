/*
 * Application subclass that starts the community and search modules at launch and brings up Umeng
 * in two phases: a pre-init right away, and a full init only once the stored agreement flag is
 * set.
 */
package com.lanlatra.novel.umeng

import app.logging.Logger
import app.community.CommunityModule
import app.search.SearchFeature
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import common.app.AppContext
import channel.ChannelInfo

class UApp : AppContext() {

    /**
     * Index 0 is the app key and index 1 the channel, and both Umeng calls read them by position.
     */
    private val umengKeys = arrayOf("YOUR_UMENG_APPKEY", channelName())
    private var initialized: Boolean = false

    override fun channelName(): String {
        return ChannelInfo.getChannel()
    }

    override fun onCreate() {
        super.onCreate()
        CommunityModule().onInit()
        SearchFeature().reset()

        UMConfigure.setLogEnabled(false)
        //友盟预初始化，可以在用户协议之前调用
        UMConfigure.preInit(this, umengKeys[0], umengKeys[1])
    }

    override fun onAgreed() {
        initAnalytics()
    }

    fun initAnalytics() {
        // 用户未同意协议或已初始化时跳过
        if (MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) {
            return
        }
        // The flag lives only in this instance, so repeat calls within one process return early,
        // while a new process can initialize again.
        if (initialized) {
            return
        }
        initialized = true
        UMConfigure.submitPolicyGrantResult(this, true)
        UMConfigure.init(this, umengKeys[0], umengKeys[1], UMConfigure.DEVICE_TYPE_PHONE, null)
        Logger.log("Component", "Analytics-Init:" + channelName() + "-UMeng")
    }
}
