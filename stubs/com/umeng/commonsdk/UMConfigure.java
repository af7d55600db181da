/*
 * Stand-in for the Umeng analytics SDK's UMConfigure: it records the pre-init, the policy grant
 * and the init in the log and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit:" + appkey + "," + channel);
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i(TAG, "policyGrant:" + granted);
    }

    /**
     * pushSecret is dropped, where the SDK uses it for push setup.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init:" + appkey + "," + channel + "," + deviceType + ",log=" + logEnabled);
    }
}
