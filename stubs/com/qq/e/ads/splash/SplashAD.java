// Stand-in for the GDT ad SDK's splash ad: shows the placeholder in the container, counts down five
// seconds (or until its "×" is tapped), then reports it dismissed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;

public class SplashAD {
    static final long COUNTDOWN_MS = 5000;

    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * fetchDelay is ignored, so no load is ever cut short by it, unlike in the SDK.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        GDTAdSdk.post(() -> {
            if (GDTAdSdk.noFill) {
                listener.onNoAD(GDTAdSdk.noFillError());
                return;
            }
            dismissed = false;
            // The expiry is always thirty minutes ahead, where the SDK gives the loaded ad's own
            // expiry.
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000L);
            container.removeAllViews();
            container.addView(GDTAdSdk.placeholder(container.getContext(), this::dismiss), -1, -1);
            listener.onADPresent();
            listener.onADExposure();
            tick(COUNTDOWN_MS);
        }, 0);
    }

    private void tick(long left) {
        if (dismissed) return;
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        GDTAdSdk.post(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
