/*
 * One entry of a videos reply fetched for durations; contentDetails stays null when the JSON
 * leaves it out.
 */
package com.view.videobuzz.content.duration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DurationItem {

    @Expose
    @SerializedName("contentDetails")
    private VideoDuration contentDetails;

    public VideoDuration getContentDetails() {
        return contentDetails;
    }
}
