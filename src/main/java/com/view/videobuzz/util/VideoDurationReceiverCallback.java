/*
 * Turns a duration reply into clock text stored on the video and passes the video to a
 * VideoAdapter by position.
 */
package com.view.videobuzz.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.view.videobuzz.content.duration.DurationResponse;
import com.view.videobuzz.loadmore.VideoAdapter;
import com.view.videobuzz.model.VideoItem;

/**
 * Same flow as VideoDurationCallback, but it reports to a VideoAdapter.
 */
class VideoDurationReceiverCallback implements Callback<DurationResponse> {
    final VideoDurationLoader loader;
    final VideoItem video;
    final VideoAdapter receiver;
    /**
     * Position captured at request time; updateVideo receives this index even if the list has
     * changed in the meantime.
     */
    final int position;

    VideoDurationReceiverCallback(VideoDurationLoader loader, VideoItem video, VideoAdapter receiver, int position) {
        this.loader = loader;
        this.video = video;
        this.receiver = receiver;
        this.position = position;
    }

    @Override
    public void onResponse(Call<DurationResponse> call, Response<DurationResponse> response) {
        if (response != null) {
            DurationResponse durationResponse = response.body();
            if (durationResponse != null && durationResponse.getItems().size() != 0) {
                // Only the first item is read. A null duration or a null or empty body leaves the
                // video unchanged, and onFailure drops errors silently.
                if (durationResponse.getItems().get(0).getContentDetails().getDuration() != null) {
                    // Example: "PT1H2M3S" becomes "01:02:03" and is stored with setEtag before the
                    // adapter update.
                    video.setEtag(VideoUtils.formatDuration(durationResponse.getItems().get(0).getContentDetails().getDuration()));
                    receiver.updateVideo(position, video);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<DurationResponse> call, Throwable t) {
    }
}
