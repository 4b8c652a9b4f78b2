/*
 * Root of a duration reply; getItems returns null when the JSON has no items array.
 */
package com.view.videobuzz.content.duration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DurationResponse {
    @Expose
    @SerializedName("items")
    private List<DurationItem> items = null;

    public List<DurationItem> getItems() {
        return items;
    }
}
