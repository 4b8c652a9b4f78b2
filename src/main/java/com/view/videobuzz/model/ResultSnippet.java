package com.view.videobuzz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Snippet of a search result as the list rows show it.
 */
public class ResultSnippet {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("channelTitle")
    private String channelTitle;
    @Expose
    @SerializedName("thumbnails")
    private ResultThumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public ResultThumbnails getThumbnails() {
        return thumbnails;
    }
}
