/*
 * Chooses and caches one ad strategy per platform type, and maps app-level position ids to
 * platform position ids. selectStrategy picks a random source, maps its type string to a number
 * and gets the cached instance from createForType, which builds, sets up and starts it on first
 * use. Loaders then resolve ids through getPosId, and retry hands back the next strategy while
 * retryStrategy has sources.
 */
package app.ads;

import android.text.TextUtils;
import android.util.SparseArray;

import app.logging.Logger;

import com.lanlatra.repository.bean.AdSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 按广告平台类型缓存策略，并把广告位映射为平台的广告位 id
 */
public abstract class AdStrategy {

    /**
     * Shared by all callers; createForType locks on it so that each type is built and started at
     * most once.
     */
    public static final SparseArray<AdStrategy> strategyCache = new SparseArray<>();

    /**
     * Filled by putPosId with app-level position id to platform position id pairs.
     */
    public final Map<String, String> posIdMap = new HashMap<>();

    public AdSourceList retryStrategy;

    /**
     * A type outside 1 to 4 throws before anything is cached, so every later call with that type
     * throws again.
     */
    public static AdStrategy createForType(int advType) {
        synchronized (strategyCache) {
            AdStrategy adSdkStrategy = strategyCache.get(advType);
            if (adSdkStrategy == null) {
                switch (advType) {
                    case 1:
                        adSdkStrategy = new GdtAdSdk();
                        break;
                    case 2:
                        adSdkStrategy = new TtAdSdk();
                        break;
                    case 3:
                        adSdkStrategy = new AppAdvSdk();
                        break;
                    case 4:
                        adSdkStrategy = new DefaultAdvSdk();
                        break;
                    default:
                        throw new RuntimeException("type error:" + advType);
                }
                // setup runs before start, and both finish before the instance is cached and
                // visible to other callers.
                adSdkStrategy.setup();
                adSdkStrategy.start();
                strategyCache.put(advType, adSdkStrategy);
            }
            return adSdkStrategy;
        }
    }

    public static AdStrategy selectStrategy(List<AdSource> list) {
        int advSdkType;
        Random random = null;
        AdSource adSource = null;
        String type = null;
        // With no sources the type is random: nextInt(2) gives 0 or 1, so the type is 1 or 2.
        if (list == null || list.size() == 0) {
            random = new Random();
            advSdkType = 1 + random.nextInt(2);
        } else {
            adSource = AdUtilsKt.pickRandomAdSource(list);
            type = adSource != null ? adSource.getType() : null;
            if ("taodou".equals(type)) {
                advSdkType = 3;
            } else if ("toutiao".equals(type)) {
                advSdkType = 2;
            } else if ("qq".equals(type)) {
                advSdkType = 1;
            } else if ("baidu".equals(type)) {
                advSdkType = 4;
            } else if ("kuaishou".equals(type)) {
                // No strategy serves kuaishou, so it falls back like an unknown type.
                advSdkType = 2;
            } else {
                // A null source or type, or any unlisted type string, also ends up here.
                advSdkType = 2;
            }
        }
        AdStrategy adStrategy = createForType(advSdkType);
        // Records only when a source was picked, so the empty-list branch records nothing.
        adStrategy.recordSource(list, adSource);

        // This block only logs, and its extra random pick does not affect the result. Any
        // exception here is printed and ignored.
        try {
            AdSource oneNext = AdUtilsKt.pickRandomAdSource(list);
            String nextInfo = oneNext == null ? "" : (" -> next:" + oneNext.getType());
            Logger.d("getAdvSdkRandom", "-------------------------------------");
            Logger.d("getAdvSdkRandom", "广告平台：" + type + " hasRetry： " + adStrategy.hasRetry() + nextInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adStrategy;
    }

    public void recordSource(List<AdSource> list, AdSource source) {
        if (source != null && list != null) {
            AdSourceUpdater.updateAdSourceList(this, list, source);
        }
    }

    public abstract AdvPosLoader getBannerLoader();

    public abstract AdLoader getAdLoader();

    public abstract UnitAdvLoader getRewardLoader();

    public abstract BannerAdvLoader getInterstitialLoader();

    public abstract void setup();

    public void prepare() {}

    public void start() {}

    /**
     * A missing mapping throws, so callers such as AdLoader never send a request for an
     * unregistered id.
     */
    public String getPosId(String posId) {
        String realPosId = posIdMap.get(posId);
        if (realPosId == null) {
            Logger.d("getAdvSdkRandom", getClass().getName() + posId + " : " + realPosId);
            throw new RuntimeException("not found posid:" + posId);
        }
        Logger.d("getAdvSdkRandom", posId + " : " + realPosId);
        return realPosId;
    }

    /**
     * 尝试获取下一个可用的策略
     */
    public AdStrategy retry() {
        // An empty or missing source list also clears retryStrategy, so hasRetry reports false
        // afterwards.
        if (retryStrategy == null || retryStrategy.getSources() == null || retryStrategy.getSources().size() == 0) {
            retryStrategy = null;
            return null;
        }
        Logger.d("getAdvSdkRandom", "正在重试...");
        return retryStrategy.toAdvSdk();
    }

    /**
     * This checks only for null, so it can return true while the source list is empty, until retry
     * clears it.
     */
    public boolean hasRetry() {
        return retryStrategy != null;
    }

    public void putPosId(String channelPosId, String posId) {
        // An empty or null platform id is skipped, so getPosId for that key later throws.
        if (!TextUtils.isEmpty(posId)) {
            posIdMap.put(channelPosId, posId);
        }
    }
}
