package com.dalnevo.smart.bean.adconfig;

/** One ad placement from the server's ad configuration (cached as JSON for interstitials). */
public class AdConfigData {
    private int id;
    private int position;
    private String type;
    private String imageUrl;
    private String linkUrl;
    private int interval;

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getInterval() {
        return interval;
    }
}
