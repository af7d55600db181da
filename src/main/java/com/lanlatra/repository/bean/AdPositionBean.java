/*
 * Holds the ad position ids that Gson parses from the app config. Each field is one placement's
 * id, or null when the config leaves it out. The two reading-page ids are private and read through
 * two pairs of getters that return the same fields.
 */
package com.lanlatra.repository.bean;

/**
 * The ad part of the app config: the platforms' app ids and the position id of each ad placement.
 */
public class AdPositionBean {

    public String ylhAdAppid;
    public String csjAdAppid;
    public String bookShelfAd;
    private String readPageAd;
    private String readPage2Ad;
    public String readPageBottomAd;
    public String startFullScreenAd;
    public String backToFrontAd;
    public String bookDetailBannerAd;
    public String readInterceptAd;
    public String readingPageWatchingVideoUnlockSection;
    public String downLoadAd;
    public String readEndPageTopAd;
    public String readEndPageSawAd;
    public String listenToWatchAd;
    public String watchVideoFreeTime;
    public String homePageInterstitialAd;
    public String carouselMapAd;
    public String doorChainAd;

    public String getReadPageAd() {
        return readPageAd;
    }

    public String getReadPage2Ad() {
        return readPage2Ad;
    }

    /**
     * Returns the same value as getReadPageAd.
     */
    public String firstReadPageAd() {
        return readPageAd;
    }

    public String secondReadPageAd() {
        return readPage2Ad;
    }
}
