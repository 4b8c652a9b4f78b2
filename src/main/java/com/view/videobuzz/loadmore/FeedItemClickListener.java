/*
 * Passes the video id of the item at the holder's current adapter position to onVideoClick, so a
 * recycled holder reports the item it now shows.
 */
package com.view.videobuzz.loadmore;

import android.view.View;

class FeedItemClickListener implements View.OnClickListener {
    final FeedViewHolder holder;
    final FeedAdapter adapter;

    FeedItemClickListener(FeedViewHolder holder, FeedAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View view) {

        adapter.loadMoreListener.onVideoClick(adapter.items.get(holder.getAdapterPosition()).getId().getVideoId());
    }
}
