/*
 * Starts asynchronous duration lookups for single videos and routes each reply to a FeedAdapter or
 * a VideoAdapter through a matching callback. getInstance lazily creates a shared instance. Both
 * fetch methods build the same videos request, with a fields mask limited to the content details
 * duration.
 */
package com.view.videobuzz.util;

import com.view.videobuzz.api.YoutubeClient;
import com.view.videobuzz.api.YoutubeService;
import com.view.videobuzz.loadmore.FeedAdapter;
import com.view.videobuzz.loadmore.VideoAdapter;
import com.view.videobuzz.model.VideoItem;

public class VideoDurationLoader {

    public static VideoDurationLoader instance;

    public static VideoDurationLoader getInstance() {
        if (instance == null) {
            instance = new VideoDurationLoader();
        }
        return instance;
    }

    public synchronized void fetchDuration(int position, VideoItem item, FeedAdapter sink) {
        // synchronized covers only building and enqueueing, and the reply arrives later on the
        // callback. Any exception while building the request, such as one from a null id, is
        // swallowed and no lookup is made.
        try {
            YoutubeClient.getRetrofit()
                    .create(YoutubeService.class)
                    .getVideoDurations(item.getId().getVideoId(), "YOUR_API_KEY", "items(contentDetails(duration))", "contentDetails")
                    .enqueue(new VideoDurationCallback(this, item, sink, position));
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Same request as above, but the result goes to a VideoAdapter.
     */
    public synchronized void fetchDuration(int position, VideoItem item, VideoAdapter receiver) {
        try {
            YoutubeClient.getRetrofit()
                    .create(YoutubeService.class)
                    .getVideoDurations(item.getId().getVideoId(), "YOUR_API_KEY", "items(contentDetails(duration))", "contentDetails")
                    .enqueue(new VideoDurationReceiverCallback(this, item, receiver, position));
        }
        catch (Exception ignored) {
        }
    }

}
