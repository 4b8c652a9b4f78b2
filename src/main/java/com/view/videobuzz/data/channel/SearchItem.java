/*
 * One channel entry of a channels reply, holding only its snippet, which stays null when absent.
 */
package com.view.videobuzz.data.channel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @Expose
    @SerializedName("snippet")
    private SearchSnippet snippet;

    public SearchSnippet getSnippet() {
        return snippet;
    }
}
