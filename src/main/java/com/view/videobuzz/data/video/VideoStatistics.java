/*
 * Holds the view count as a string; bindVideoDetails parses it with Double.parseDouble before
 * formatting it.
 */
package com.view.videobuzz.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoStatistics {

    @Expose
    @SerializedName("viewCount")
    private String viewCount;

    public String getViewCount() {
        return viewCount;
    }
}
