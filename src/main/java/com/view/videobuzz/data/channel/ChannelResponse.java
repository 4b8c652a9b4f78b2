/*
 * Root of a channels reply; its items lead through snippet and thumbnails to the default thumbnail
 * URL.
 */
package com.view.videobuzz.data.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelResponse {

    @Expose
    @SerializedName("items")
    private List<SearchItem> items = null;

    public List<SearchItem> getItems() {
        return items;
    }
}
