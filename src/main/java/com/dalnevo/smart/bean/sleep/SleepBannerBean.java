package com.dalnevo.smart.bean.sleep;

/** A banner of the sleep page: a track and its picture. */
public class SleepBannerBean {
    private int id;
    private String musicUrl;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
