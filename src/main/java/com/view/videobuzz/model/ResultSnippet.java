package com.view.videobuzz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.view.videobuzz.data.video.VideoSnippet;

/**
 * Snippet of a search result: the video snippet's fields with the thumbnails that the list rows
 * show.
 */
public class ResultSnippet extends VideoSnippet {

    @Expose
    @SerializedName("thumbnails")
    private ResultThumbnails thumbnails;

    public ResultThumbnails getThumbnails() {
        return thumbnails;
    }
}
