/*
 * Wraps the ISO 8601 duration string that VideoUtils.formatDuration turns into clock text.
 */
package com.view.videobuzz.content.duration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoDuration {

    @Expose
    @SerializedName("duration")
    private String duration;

    public String getDuration() {
        return duration;
    }
}
