/*
 * Mutable holder for one track: its id, name, download link and image link, filled in through
 * setters.
 */
package com.dalnevo.smart.bean;

/** A track of the favourites list. */
public class MusicBean {
    private int id;
    private String name;
    private String downloadUrl;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // The image link is left out of the text. Name and link are printed inside quotes, so a
        // null value shows as 'null'.
        return "MusicBean{id=" + id + ", name='" + name + "', downloadUrl='" + downloadUrl + "'}";
    }
}
