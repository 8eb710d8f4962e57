/*
 * Holds one ad entry; only position and the image link have getters, and the other fields have no
 * accessors.
 */
package com.dalnevo.smart.bean.adconfig;

/** The ad configuration of one ad position. */
public class AdConfigInfoBean {
    private int id;
    private int position;
    private String type;
    private String imageUrl;
    private String linkUrl;
    private long interval;

    public int getPosition() {
        return position;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
