/*
 * Holds the app's configuration as one lazily parsed object shared by all callers. The companion
 * parses default_config with the shared Gson once, the first time any accessor runs. Kotlin's lazy
 * synchronizes that parse. After that the getters read fields of that single instance.
 * consumeReadAdCount changes state that every later caller of getReadAdCount sees.
 */
package com.lanlatra.repository.bean

import com.lanlatra.novel.R
import common.app.AppContext
import lib.common.base.util.GsonUtils

/**
 * The app config: ad platforms and positions, and the ad rules of the reader. It ships as the raw
 * resource default_config, read on first use.
 */
class AppConfig {
    var adConfigs: AdPositionBean = AdPositionBean()
    private var adSources: List<AdSource>? = null
    private var readAdCount = 0
    private var bottomAdOpen = false
    private var defaultShowAd = false
    private var rewardScore = 0
    private var freeChapterCount = 0
    private var unlockChapterCount = 0
    private var updateAdEnabled = false
    private var unlimitedImages = false

    /**
     * A new list on each call, because the platform fallback removes from it.
     */
    fun getAdSources(): MutableList<AdSource>? = adSources?.toMutableList()

    /**
     * The three selector lookups behave alike: the selector picks one field of adConfigs, e.g. {
     * it.bookShelfAd }, and returns its value, possibly null.
     */
    fun getPosId(selector: (AdPositionBean) -> String?): String? = selector(adConfigs)

    fun getAdPosId(selector: (AdPositionBean) -> String?): String? = selector(adConfigs)

    fun getAdInfo(selector: (AdPositionBean) -> String?): String? = selector(adConfigs)

    /**
     * How many more reading-page ads count towards the reader's ad quota.
     */
    fun getReadAdCount(): Int = readAdCount

    fun consumeReadAdCount() {
        // Decrements without a floor; from 0 the count goes to -1.
        readAdCount--
    }

    fun getDefaultShowAd(): Boolean = defaultShowAd

    fun isBottomAdOpen(): Boolean = bottomAdOpen

    fun getRewardScore(): Int = rewardScore

    /**
     * Chapters readable before the unlock video; 0 means no chapter is locked.
     */
    fun getFreeChapterCount(): Int = freeChapterCount

    fun getUnlockChapterCount(): Int = unlockChapterCount

    fun isUpdateAdEnabled(): Boolean = updateAdEnabled

    companion object {
        /**
         * Parsed once. If the resource is missing or malformed, the first accessor throws, and the
         * next call tries the parse again, because lazy does not cache a failure.
         */
        private val config by lazy {
            AppContext.getContext().resources.openRawResource(R.raw.default_config).reader().use {
                GsonUtils.gson().fromJson(it, AppConfig::class.java)
            }
        }

        @JvmStatic
        fun getAppConfig(): AppConfig = config

        @JvmStatic
        fun getInstance(): AppConfig = config

        /**
         * Whether a post may have more than 9 images.
         */
        @JvmStatic
        fun isUnlimitedImages(): Boolean = config.unlimitedImages
    }
}
