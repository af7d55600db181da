// Stand-in for the GDT ad SDK's interstitial ad: shown as a dialog holding the placeholder; closing
// the dialog reports the ad closed.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.managers.GDTAdSdk;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean valid;
    private boolean destroyed;

    /**
     * posId is ignored, so every placement gets the same placeholder, where the SDK loads that
     * placement's ad.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (destroyed) return;
            if (GDTAdSdk.noFill) {
                listener.onNoAD(GDTAdSdk.noFillError());
                return;
            }
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        }, 0);
    }

    /** Loaded, not yet shown and not destroyed. */
    public boolean isValid() {
        return valid && !destroyed;
    }

    public void showAsPopupWindow() {
        valid = false;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(GDTAdSdk.placeholder(activity, null));
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void destroy() {
        destroyed = true;
    }
}
