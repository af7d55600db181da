// Stand-in for the GDT ad SDK's banner view: each loadAD puts a fresh placeholder in it; its "×"
// empties it and reports the banner closed.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    /**
     * posId is ignored, so every placement gets the same placeholder, where the SDK loads that
     * placement's ad.
     */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (GDTAdSdk.noFill) {
                listener.onNoAD(GDTAdSdk.noFillError());
                return;
            }
            removeAllViews();
            addView(GDTAdSdk.placeholder(getContext(), () -> {
                removeAllViews();
                listener.onADClosed();
            }));
            listener.onADReceive();
            listener.onADExposure();
        }, 0);
    }
}
