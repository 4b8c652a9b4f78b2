package com.view.videobuzz.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.moboapps.bhaktisagar.R;

/**
 * This is the footer row for FeedAdapter. It shows either a progress bar or an error area with
 * retry.
 */
public class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ProgressBar progress;
    LinearLayout errorLayout;
    /**
     * The adapter is used on retry both to reset the footer and to reach its listener.
     */
    final FeedAdapter adapter;

    public LoadMoreViewHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // These ids must exist in the inflated layout. A missing errorLayout makes the
        // setOnClickListener below throw.
        progress = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        errorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

        // Both the retry button and the whole error area trigger a retry.
        ((ImageButton) itemView.findViewById(R.id.loadmore_retry)).setOnClickListener(this);
        errorLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The error is cleared first, so the footer rebinds to progress before the next page is
        // asked for. Null keeps the stored page token.
        adapter.setLoadMoreState(false, null);
        adapter.loadMoreListener.onLoadMore();
    }
}
