/*
 * Channel snippet reduced to its thumbnails, as requested by the fields mask in
 * VideoRepository.loadThumbnail.
 */
package com.view.videobuzz.data.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchSnippet {

    @Expose
    @SerializedName("thumbnails")
    private SearchThumbnails thumbnails;

    public SearchThumbnails getThumbnails() {
        return thumbnails;
    }
}
