/*
 * Each call asks the package manager again. A null versionName is returned as "", and
 * getVersionCode reads the deprecated int versionCode.
 */
package com.lanlatra.basic.util

import android.content.Context

/**
 * The app's version, as the manifest gives it.
 */
object Apps {

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
