/*
 * Binds the footer's progress bar and error area, and turns a tap on the error area or its retry
 * button into a new load request through the adapter.
 */
package com.view.videobuzz.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;

/**
 * This is the footer row for VideoAdapter. It shows either a progress bar or an error area
 * with retry.
 */
public class VideoLoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ProgressBar progressBar;
    LinearLayout errorLayout;
    private ImageButton retryButton;
    private TextView errorText;
    final VideoAdapter adapter;


    public VideoLoadMoreViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        progressBar = (ProgressBar) itemView.findViewById(R.id.loadmore_progress);
        retryButton = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
        errorText = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
        errorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);


        // Both views share this holder as their listener, and onClick tells them apart by view id.
        retryButton.setOnClickListener(this);
        errorLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.loadmore_errorlayout:
            case R.id.loadmore_retry:
                // The footer is switched back to progress first, with null so the stored page
                // token stays, and only then is onLoadMore called.
                adapter.setLoadMoreState(false, null);
                adapter.loadMoreListener.onLoadMore();
                break;

        }

    }
}
