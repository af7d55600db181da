// Stand-in for the GDT (Tencent) ad SDK's entry point. It also holds what the stand-in's ads share:
// the "no fill" switch, the placeholder ad view and the main-thread posting of callbacks.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class GDTAdSdk {

    /** Set only by tests: every load of this SDK then answers "no fill". */
    public static boolean noFill;

    public static void init(Context context, String appId) {
        // Nothing to set up: the stand-in serves placeholder ads for any app id.
    }

    public static AdError noFillError() {
        return new AdError(5004, "no fill");
    }

    /** Runs r on the main thread after delayMs, as the SDK calls back. */
    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    /** The blank ad: a grey box with the word "AD", and a "×" that runs onClose when one is given. */
    public static View placeholder(Context context, Runnable onClose) {
        return placeholder(context, 0xFFB0BEC5, onClose);
    }

    /** The blank ad in the given colour; the ByteDance stand-in draws its ads with it too. */
    public static View placeholder(Context context, int color, Runnable onClose) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(color);
        ad.setMinimumHeight((int) (90 * context.getResources().getDisplayMetrics().density));
        TextView word = new TextView(context);
        word.setText("AD");
        ad.addView(word, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setOnClickListener(v -> onClose.run());
            ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        return ad;
    }
}
