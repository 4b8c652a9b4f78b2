/*
 * Mutable record of one app listing. VideoUtils.loadAppList creates one for each array element of
 * the app list asset and fills name, url, imageUrl and description through the setters.
 */
package com.view.videobuzz.data;

public class AppEntry {

    String name;
    String url;
    String imageUrl;
    String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
