/*
 * Handles the videos reply requested by VideoRepository.loadVideoDetails. A non-null body is bound
 * to the player views and cached by position, and its channel id is then used to request the
 * channel thumbnail, since that request needs it. Failures leave the views unchanged.
 */
package com.view.videobuzz.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.view.videobuzz.data.video.VideoListResponse;

class VideoDetailsCallback implements Callback<VideoListResponse> {

    final VideoRepository loader;
    final int position;

    VideoDetailsCallback(VideoRepository loader, int position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
        VideoListResponse videoListResponse = response.body();
        if (videoListResponse != null) {
            loader.bindVideoDetails(videoListResponse);
            VideoRepository.videoListCache.put(position, videoListResponse);
            // Any exception while reading the first item's channel id skips the thumbnail request.
            try {
                loader.loadThumbnail(position, videoListResponse.getItems().get(0).getSnippet().getChannelId());
            } catch (Exception e) {
            }

        }
    }

    @Override
    public void onFailure(Call<VideoListResponse> call, Throwable t) {
    }
}
