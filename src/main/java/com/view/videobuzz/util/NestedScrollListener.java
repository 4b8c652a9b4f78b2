/*
 * Does the same paging for a RecyclerView placed inside a NestedScrollView, where the scroll
 * view's scrolling replaces the list's own. onScrollChanged measures how far the scroll view is
 * from its bottom, shows the button only when scrolled away from the top and rebinds its click
 * handler. When the bottom is reached exactly, it asks the subclass for more under the same
 * not-last-page, not-loading and end-of-list checks.
 */
package com.view.videobuzz.util;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public abstract class NestedScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    NestedScrollView scrollView;
    LinearLayoutManager layoutManager;
    ImageView scrollToTopButton;

    public NestedScrollListener(NestedScrollView scrollView, LinearLayoutManager layoutManager, ImageView scrollToTopButton) {
        this.scrollView = scrollView;
        this.layoutManager = layoutManager;
        this.scrollToTopButton = scrollToTopButton;
    }

    @Override
    public void onScrollChanged() {
        // With no scroll view set, the listener does nothing.
        if (scrollView != null) {
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // distance left until the bottom of the scroll content
            int diff = (view.getBottom() + scrollView.getPaddingBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

            if (scrollView.getScrollY() > 0) {
                scrollToTopButton.setVisibility(View.VISIBLE);
            } else {
                scrollToTopButton.setVisibility(View.GONE);
            }

            scrollToTopButton.setOnClickListener(new NestedScrollTopClickListener(this));

            // Example: last child bottom 2000, padding 0, height 800 and scrollY 1200 give 2000 -
            // 2000 = 0, so paging is checked; any other distance skips it.
            if (diff == 0) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                int childCount = layoutManager.getChildCount();
                if (!isLastPage()) {
                    if (!isLoading()) {
                        if ((lastVisibleItem + childCount) >= totalItemCount && childCount >= 0) {
                            loadMore();
                        }
                    }
                }
            }
        }
    }

    public abstract void loadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();
}
