package com.view.videobuzz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.view.videobuzz.data.channel.ThumbnailData;

/**
 * The thumbnail sizes of a search result, from "default" (small) up to "maxres" (largest).
 */
public class ResultThumbnails {

    /**
     * Any size may be absent from a reply and then stays null. The adapters check each size before
     * using it.
     */
    @Expose
    @SerializedName("default")
    private ThumbnailData small;
    @Expose
    @SerializedName("medium")
    private ThumbnailData medium;
    @Expose
    @SerializedName("high")
    private ThumbnailData large;
    @Expose
    @SerializedName("maxres")
    private ThumbnailData largest;

    public ThumbnailData getSmall() {
        return small;
    }

    public ThumbnailData getMedium() {
        return medium;
    }

    public ThumbnailData getLarge() {
        return large;
    }

    public ThumbnailData getLargest() {
        return largest;
    }
}
