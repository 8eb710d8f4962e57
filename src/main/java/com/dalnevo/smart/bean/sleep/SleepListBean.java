/*
 * Holds one category-list track as id, name, track URL and picture URL. It has getters only, and
 * SleepListPageBean carries a list of these.
 */
package com.dalnevo.smart.bean.sleep;

/** A track of a category list. */
public class SleepListBean {
    private int id;
    private String name;
    private String musicUrl;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
