package com.view.videobuzz.model;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.view.videobuzz.util.EndlessScrollListener;

/**
 * Connects end-of-list scrolling to paging for SearchResultsFragment.
 */
class SearchScrollListener extends EndlessScrollListener {
    final SearchResultsFragment fragment;

    SearchScrollListener(SearchResultsFragment fragment, LinearLayoutManager layoutManager, ImageView scrollToTopButton) {
        super(layoutManager, scrollToTopButton);
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public boolean isLastPage() {
        return fragment.reachedEnd;
    }

    @Override
    public void loadMore() {
        // This is set even when there is no token. In that case loading stays true and no further
        // load is tried.
        fragment.loading = true;
        // Without a token there is no next page to ask for.
        if (fragment.nextPageToken != null) {
            fragment.loadVideos(true);
        }
    }
}
