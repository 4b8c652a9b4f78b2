/*
 * Watches a RecyclerView's scrolling to show or hide a scroll-to-top button and to ask the
 * subclass for the next page. On each scroll event onScrolled rebinds the button's click handler
 * and sets its visibility. It then calls loadMore when the subclass reports that it is neither on
 * its last page nor loading and the end of the list has been reached.
 */
package com.view.videobuzz.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    ImageView scrollToTopButton;

    public EndlessScrollListener(LinearLayoutManager layoutManager, ImageView scrollToTopButton) {
        this.layoutManager = layoutManager;
        this.scrollToTopButton = scrollToTopButton;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollToTopButton.setOnClickListener(new ScrollToTopClickListener(this, recyclerView));

        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        int childCount = layoutManager.getChildCount();

        // A list with at most one attached child hides the button, but a downward scroll (dy > 0)
        // shows it again just below.
        if (childCount <= 1) {
            scrollToTopButton.setVisibility(View.GONE);
        } else {
            scrollToTopButton.setVisibility(View.VISIBLE);
        }

        if (dy > 0) {
            scrollToTopButton.setVisibility(View.VISIBLE);
        }

        // request the next page once the end of the list is reached
        if (!isLastPage())
        {
            if (!isLoading())
            {
                // Example: 20 items, 5 attached children and last visible position 15 give 15 + 5
                // = 20 ≥ 20, so loadMore runs. isLoading must report true until that load ends, or
                // each further scroll event repeats the call.
                if ((lastVisibleItem + childCount) >= totalItemCount && childCount >= 0)
                {
                    loadMore();
                }
            }
        }
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
