/*
 * Connects NestedScrollListener's paging checks to BottomPlayerFragment: isLoading and isLastPage
 * read the fragment's flags, and loadMore asks for the next page.
 */
package com.view.videobuzz.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.view.videobuzz.util.NestedScrollListener;

class FeedScrollListener extends NestedScrollListener {
    final BottomPlayerFragment fragment;

    FeedScrollListener(BottomPlayerFragment fragment, NestedScrollView scrollView,
                       LinearLayoutManager layoutManager, ImageView scrollToTopButton) {
        super(scrollView, layoutManager, scrollToTopButton);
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
        // Set before the request so later scroll events see a load in progress; FeedLoadCallback
        // clears it when the further page arrives.
        fragment.loading = true;
        if (fragment.nextPageToken != null) {
            fragment.loadVideos(true);
        }
    }
}
