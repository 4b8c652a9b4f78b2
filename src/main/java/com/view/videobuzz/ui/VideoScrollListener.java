/*
 * Connects EndlessScrollListener's paging checks to CategoryVideoFragment: isLoading and
 * isLastPage read the fragment's flags, and loadMore fetches the next page with refresh true.
 */
package com.view.videobuzz.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.view.videobuzz.util.EndlessScrollListener;

class VideoScrollListener extends EndlessScrollListener {
    final CategoryVideoFragment fragment;

    VideoScrollListener(CategoryVideoFragment fragment,
                        LinearLayoutManager layoutManager, ImageView scrollToTopButton) {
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
        // Set before the request so later scroll events skip loading; VideoLoadCallback clears it
        // when the page arrives.
        fragment.loading = true;
        if (fragment.nextPageToken != null) {
            fragment.loadVideos(true);
        }
    }
}
