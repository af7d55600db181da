/*
 * Base class for platform ad loaders. Each public load method turns the caller's position id into
 * the platform id through the strategy, stores the caller's id in posId, and passes the platform
 * id to the subclass request method. Results reach the caller through AdLoadListener.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.common.util.AdController2;
import app.logging.Logger;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public abstract class AdLoader {

    /**
     * Strategy whose position id map this loader resolves against; it is fixed at construction.
     */
    public final AdStrategy sdk;

    public String posId;

    public AdLoader(AdStrategy adSdkStrategy) {
        this.sdk = adSdkStrategy;
    }

    public final AdStrategy getStrategy() {
        return sdk;
    }

    public AdController2 loadNativeExpress(String posId, int showCount, Context context, AdLoadListener loadListener) {
        // getPosId throws for an unmapped id, so in that case neither posId nor the request is
        // reached.
        String realPosId = getStrategy().getPosId(posId);
        this.posId = posId;
        Logger.d("getAdvSdkRandom", realPosId + " -> 加载NativeExpress");
        return requestNativeExpress(realPosId, showCount, context, loadListener);
    }

    public void loadExpressBanner(String posId, int showCount, Context context, AdLoadListener loadListener) {
        String realPosId = getStrategy().getPosId(posId);
        this.posId = posId;
        Logger.d("getAdvSdkRandom", realPosId + " -> 加载ExpressBanner");
        // The native express path returns a controller, but this banner path returns nothing, so
        // its results arrive only through the listener.
        requestExpressBanner(realPosId, showCount, context, loadListener);
    }

    public abstract void requestExpressBanner(String posId, int showCount, Context context, AdLoadListener loadListener);

    public abstract AdController2 requestNativeExpress(String posId, int showCount, Context context, AdLoadListener loadListener);

    public interface AdLoadListener {

        /**
         * 加载失败
         * @param message  错误信息
         * @param code     错误码
         */
        void onError(String message, int code);

        void onAdViewLoaded(View adView, TTNativeExpressAd ad, Float adWidth, Float adHeight);

        /**
         * 广告被关闭
         */
        void onClose();
    }

    public interface SizedAdListener extends AdLoadListener {
        /**
         * 指定广告大小
         */
        AdSize getSize();
    }
}
