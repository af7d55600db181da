// Stand-in for the ByteDance ad SDK's splash ad: once loaded it reports itself shown, then its time
// over after five seconds, or skipped when its "×" is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    static final long COUNTDOWN_MS = 5000;

    private final View view;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        view = TTAdSdk.placeholder(context, () -> finish(true));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    void start() {
        TTAdSdk.post(() -> {
            if (listener != null) listener.onAdShow(view, 1);
        }, 0);
        TTAdSdk.post(() -> finish(false), COUNTDOWN_MS);
    }

    private void finish(boolean skipped) {
        if (over || listener == null) return;
        over = true;
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
