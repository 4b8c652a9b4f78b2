/*
 * Receives a duration reply started by VideoDurationLoader, formats the first item's duration and
 * hands the updated video to the FeedAdapter at the same position. Null responses, null or empty
 * bodies and a null duration change nothing, and failures are ignored, so the item keeps its
 * previous value.
 */
package com.view.videobuzz.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.view.videobuzz.content.duration.DurationResponse;
import com.view.videobuzz.loadmore.FeedAdapter;
import com.view.videobuzz.model.VideoItem;

class VideoDurationCallback implements Callback<DurationResponse> {
    final VideoDurationLoader loader;
    final VideoItem video;
    final FeedAdapter sink;
    final int position;

    VideoDurationCallback(VideoDurationLoader loader, VideoItem video, FeedAdapter sink, int position) {
        this.loader = loader;
        this.video = video;
        this.sink = sink;
        this.position = position;
    }

    @Override
    public void onResponse(Call<DurationResponse> call, Response<DurationResponse> response) {
        if (response != null) {
            DurationResponse durationResponse = response.body();
            if (durationResponse != null && durationResponse.getItems().size() != 0) {
                if (durationResponse.getItems().get(0).getContentDetails().getDuration() != null) {
                    // the formatted duration is stored in the item's etag field
                    video.setEtag(VideoUtils.formatDuration(durationResponse.getItems().get(0).getContentDetails().getDuration()));
                    // Example: "PT4M13S" is formatted to "04:13" before updateItem receives the
                    // item at its original position.
                    sink.updateItem(position, video);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<DurationResponse> call, Throwable t) {
    }
}
