package com.view.videobuzz.listener;

/**
 * Callback of a video list: a tapped row's video id, and the footer's retry of the next page.
 */
public interface LoadMoreListener {
    void onVideoClick(String videoId);
    /**
     * The footer has already been reset to progress when this is called. Implementations request
     * the next page.
     */
    void onLoadMore();
}
