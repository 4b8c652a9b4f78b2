package com.view.videobuzz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search result. The etag field holds the formatted duration that the duration callbacks
 * set; it is transient, so the reply's own etag key never lands in it.
 */
public class VideoItem {

    /**
     * Both id and snippet may be null. The adapters check the id before starting a duration fetch.
     */
    @Expose
    @SerializedName("id")
    private VideoId id;
    @Expose
    @SerializedName("snippet")
    private ResultSnippet snippet;
    /**
     * Being transient, this is also left out of any Gson output, and it is null on every fresh
     * parse.
     */
    private transient String etag;

    public VideoId getId() {
        return id;
    }

    public ResultSnippet getSnippet() {
        return snippet;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }
}
