/*
 * Holds one banner as Gson fills it from the banner/list reply. It has the image to show, an
 * action type, and the URL that CoursePresenterImpl.launchActionType opens with ACTION_VIEW.
 */
package com.braronix.math.bean;

public class BannerDo {
    private String bannerImageUrl;
    private String bannerActionType;
    private String bannerActionUrl;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBannerActionType() {
        return bannerActionType;
    }

    public void setBannerActionType(String bannerActionType) {
        this.bannerActionType = bannerActionType;
    }

    public String getBannerActionUrl() {
        return bannerActionUrl;
    }

    public void setBannerActionUrl(String bannerActionUrl) {
        this.bannerActionUrl = bannerActionUrl;
    }
}
