/*
 * One video from a videos reply: its id, a snippet with title, channel and publish time, and
 * statistics with the view count. Any part the JSON leaves out stays null.
 */
package com.view.videobuzz.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("snippet")
    private VideoSnippet snippet;
    @Expose
    @SerializedName("statistics")
    private VideoStatistics statistics;

    public String getId() {
        return id;
    }

    public VideoSnippet getSnippet() {
        return snippet;
    }

    public VideoStatistics getStatistics() {
        return statistics;
    }
}
