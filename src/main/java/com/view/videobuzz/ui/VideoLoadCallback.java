package com.view.videobuzz.ui;

import android.view.View;

import c.ax;

import com.view.videobuzz.model.SearchResponse;
import com.view.videobuzz.model.VideoItem;

import java.util.List;

/**
 * Handles a search page for CategoryVideoFragment; refresh marks a paged load rather than the
 * first load.
 */
class VideoLoadCallback implements c.k<SearchResponse> {
    final CategoryVideoFragment fragment;
    final boolean refresh;

    VideoLoadCallback(CategoryVideoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void a(c.h<SearchResponse> call, ax<SearchResponse> response) {
        // Loading indicators are cleared before the body check, so they also clear when the
        // response has no body.
        if (refresh) {
            fragment.adapter.removeLoadingFooter();
            fragment.loading = false;
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
        SearchResponse data = response.a();
        if (data == null) {
            return;
        }
        // A null next token means the last page has arrived, so reachedEnd is set and no footer is
        // added.
        fragment.nextPageToken = data.getNextPageToken();
        List<VideoItem> items = data.getItems();
        fragment.adapter.addAll(items);
        if (fragment.nextPageToken == null) {
            fragment.reachedEnd = true;
        } else {
            fragment.adapter.addLoadingFooter();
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
