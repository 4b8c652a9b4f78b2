/*
 * Click handler for the share button that sends the video title and a watch link through
 * VideoUtils.shareVideo.
 */
package com.view.videobuzz.util;

import android.view.View;

import com.view.videobuzz.data.video.VideoListResponse;
import com.view.videobuzz.data.video.VideoSnippet;

class ShareVideoClickListener implements View.OnClickListener {

    final VideoRepository loader;
    final VideoSnippet snippet;
    final VideoListResponse response;

    ShareVideoClickListener(VideoRepository loader, VideoSnippet snippet, VideoListResponse response) {
        this.loader = loader;
        this.snippet = snippet;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        // Reads the repository's view at click time and the id of the first item, so the response
        // must hold at least one item.
        VideoUtils.shareVideo(loader.view.getActivity(), snippet.getTitle(), "https://www.youtube.com/watch?v=" + response.getItems().get(0).getId());
    }
}
