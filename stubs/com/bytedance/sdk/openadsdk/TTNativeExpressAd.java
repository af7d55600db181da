// Stand-in for the ByteDance ad SDK's express (feed / banner) ad: a placeholder view whose "×"
// opens the dislike step (the custom dialog if one is set, else the callback picks the first word).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = TTAdSdk.placeholder(context, this::dislike);
        width = slot.expressWidth;
        height = slot.expressHeight;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds in this stub, while the SDK can report onRenderFail.
     */
    public void render() {
        TTAdSdk.post(() -> {
            if (destroyed || listener == null) return;
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, getInteractionType());
        }, 0);
    }

    public View getExpressAdView() {
        return view;
    }

    /** The stand-in's ads open a page, they never download an app. */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * The interval is ignored in this stub, while the SDK uses it to rotate the ads of a carousel.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void destroy() {
        destroyed = true;
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, getDislikeInfo().getFilterWords().get(0).getName(), false);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
