/*
 * On a swipe, starts a load with refresh false, so the reply is handled like a first load with
 * whatever nextPageToken holds. The spinner is stopped at once, without waiting for the reply.
 */
package com.view.videobuzz.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryVideoFragment fragment;

    VideoRefreshListener(CategoryVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadVideos(false);
        if (fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
