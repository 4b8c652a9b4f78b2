package com.view.videobuzz.ui;

import c.ax;

import com.view.videobuzz.model.SearchResponse;
import com.view.videobuzz.model.VideoItem;

import java.util.List;

/**
 * Handles one page of search results for BottomPlayerFragment; refresh is true when the page
 * extends an existing list.
 */
class FeedLoadCallback implements c.k<SearchResponse> {
    final BottomPlayerFragment fragment;
    final boolean refresh;

    FeedLoadCallback(BottomPlayerFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void a(c.h<SearchResponse> call, ax<SearchResponse> response) {
        SearchResponse data = response.a();
        // Called before the body check, so it also runs when the response has no body.
        fragment.onResponseReceived();
        if (data != null) {
            // A null token marks the final page; it is stored before the items are added so that
            // scroll checks see it.
            fragment.nextPageToken = data.getNextPageToken();
            List<VideoItem> items = data.getItems();
            if (refresh) {
                // Only paged loads clear the footer and loading flag; the first load leaves them
                // as they are.
                fragment.adapter.hideLoadingFooter();
                fragment.loading = false;
            }
            fragment.adapter.addAll(items);
            if (fragment.nextPageToken == null) {
                fragment.reachedEnd = true;
            } else {
                fragment.adapter.showLoadingFooter();
            }
        }
    }

    @Override
    public void a(c.h<SearchResponse> call, Throwable t) {
        if (refresh) {
            fragment.adapter.showRetry(true, fragment.getErrorMessage(t));
        } else {
            fragment.showError(t);
        }
    }
}
