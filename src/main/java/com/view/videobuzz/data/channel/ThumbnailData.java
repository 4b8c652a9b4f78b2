/*
 * One thumbnail entry; url is the image address that Glide loads into the channel image.
 */
package com.view.videobuzz.data.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThumbnailData {

    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
