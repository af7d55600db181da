// Stand-in for the ByteDance (Pangle / CSJ) ad SDK's entry point: init succeeds at once. It also
// holds what the stand-in's ads share: the "no fill" switch, the placeholder ad view and the
// main-thread posting of callbacks.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;

public class TTAdSdk {

    /** Set only by tests: every load of this SDK then answers "no fill". */
    public static boolean noFill;
    static final int NO_FILL = 20001;

    private static boolean initSuccess;
    private static final TTAdManager MANAGER = new TTAdManager();

    /**
     * Here the app id and config are ignored and success is reported before init returns, while
     * the SDK can call fail instead.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        initSuccess = true;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The blank ad: a lighter grey box than GDT's, with the word "AD" and a "×" that runs onClose. */
    static View placeholder(Context context, Runnable onClose) {
        return GDTAdSdk.placeholder(context, 0xFFCFD8DC, onClose);
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
