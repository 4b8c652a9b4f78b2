/*
 * Maps the JSON key default to defaultThumbnail, because default is a reserved word in Java.
 */
package com.view.videobuzz.data.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchThumbnails {

    @Expose
    @SerializedName("default")
    private ThumbnailData defaultThumbnail;

    public ThumbnailData getDefaultThumbnail() {
        return defaultThumbnail;
    }
}
