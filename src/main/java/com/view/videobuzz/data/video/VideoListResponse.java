/*
 * Root of a videos reply; getItems returns null when the JSON has no items array.
 */
package com.view.videobuzz.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {
    @Expose
    @SerializedName("items")
    private List<VideoItem> items = null;

    public List<VideoItem> getItems() {
        return items;
    }
}
