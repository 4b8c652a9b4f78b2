/*
 * Handles the channels reply requested by VideoRepository.loadThumbnail. A non-null body is shown
 * as the channel image and stored in channelCache under the player position; failures and empty
 * bodies are ignored.
 */
package com.view.videobuzz.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.view.videobuzz.data.channel.ChannelResponse;

class ThumbnailCallback implements Callback<ChannelResponse> {
    final VideoRepository loader;
    final int position;

    ThumbnailCallback(VideoRepository loader, int position) {
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onResponse(Call<ChannelResponse> call, Response<ChannelResponse> response) {
        ChannelResponse channelResponse = response.body();

        if (channelResponse != null) {
            loader.bindThumbnail(channelResponse);
            // Needs VideoRepository.getInstance to have created the static map first.
            VideoRepository.channelCache.put(position, channelResponse);
        }
    }

    @Override
    public void onFailure(Call<ChannelResponse> call, Throwable t) {
    }
}
