package com.view.videobuzz.ui;

import android.support.v4.widget.bt;

/**
 * Pull-to-refresh handler that reloads from the current page token.
 */
class VideoRefreshListener implements bt {
    final CategoryVideoFragment fragment;

    VideoRefreshListener(CategoryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Starts the fetch and then hides the spinner at once, without waiting for the response.
        fragment.loadVideos(false);
        if (fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.b()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
