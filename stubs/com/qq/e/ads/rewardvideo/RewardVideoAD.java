// Stand-in for the GDT ad SDK's reward video: loading reports load and cached; showing "plays" no
// video and reports show, exposure, reward, completion and close.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        GDTAdSdk.post(() -> {
            if (GDTAdSdk.noFill) {
                listener.onError(GDTAdSdk.noFillError());
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        }, 0);
    }

    public void showAD() {
        GDTAdSdk.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            // The map is always empty, where the SDK passes the details of the reward in it.
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        }, 0);
    }
}
