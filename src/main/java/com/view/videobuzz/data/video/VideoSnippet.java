/*
 * Snippet fields the player shows, which are the title, channel title and publish time, plus the
 * channel id that VideoDetailsCallback uses to request the channel thumbnail. publishedAt is a
 * timestamp string.
 */
package com.view.videobuzz.data.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoSnippet {

    @Expose
    @SerializedName("publishedAt")
    private String publishedAt;
    @Expose
    @SerializedName("channelId")
    private String channelId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("channelTitle")
    private String channelTitle;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
