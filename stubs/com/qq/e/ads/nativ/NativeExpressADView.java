// Stand-in for the GDT ad SDK's native express ad view: holds the placeholder; its "×" closes the ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(GDTAdSdk.placeholder(context, () -> listener.onADClosed(this)));
    }

    public void render() {
        GDTAdSdk.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        }, 0);
    }

    public void destroy() {
        removeAllViews();
    }

    public AdData getBoundData() {
        // A fixed value: every ad reports pattern type 1, where the SDK reports the loaded ad's
        // own type.
        return () -> 1;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        // Image ads only: there is no video to report on.
    }
}
