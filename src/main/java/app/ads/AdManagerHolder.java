/*
 * Initializes TTAdSdk with a fixed config and gives access to its ad manager. init simply forwards
 * to initSdk, and get only returns the manager.
 */
package app.ads;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 初始化 TTAdSdk（只初始化一次），并提供 TTAdManager
 */
public class AdManagerHolder {

    /**
     * Set right after TTAdSdk.init is called, not in the callback, so later calls do not attempt a
     * failed init again.
     */
    public static boolean sInit;

    /**
     * context is not used in building the config.
     */
    public static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    public static void initSdk(Context context, String appId) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appId),
                    new TTAdSdk.InitCallback() {
                        // Both callbacks only log the outcome; neither one changes sInit.
                        @Override
                        public void success() {
                            Log.i("TTAdManagerHolder", "success: " + TTAdSdk.isInitSuccess());
                        }
                        @Override
                        public void fail(int code, String msg) {
                            Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
                        }
                    });
            sInit = true;
        }
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        initSdk(context, appId);
    }
}
