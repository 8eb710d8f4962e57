/*
 * Carries one wallpaper's id, name and image URL through read-only getters, and toString prints
 * all three.
 */
package com.dalnevo.smart.bean.wallpaper;

/**
 * One wallpaper of the server's list.
 */
public class WallpaperListBean {
    private long id;
    private String name;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so a missing name shows as name='null'.
        return "WallpaperListBean{id=" + id + ", name='" + name + "', imageUrl='" + imageUrl + "'}";
    }
}
