/*
 * Loads details for the video in the bottom player and writes them into that fragment's views.
 * loadVideoDetails records the fragment and requests the video. VideoDetailsCallback then calls
 * bindVideoDetails, caches the reply and calls loadThumbnail, whose ThumbnailCallback calls
 * bindThumbnail and caches the channel reply. The instance, both caches and the current view are
 * shared, so each reply binds into whichever fragment was passed last.
 */
package com.view.videobuzz.util;

import android.annotation.SuppressLint;

import com.bumptech.glide.Glide;
import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.api.YoutubeClient;
import com.view.videobuzz.api.YoutubeService;
import com.view.videobuzz.data.channel.ChannelResponse;
import com.view.videobuzz.data.video.VideoListResponse;
import com.view.videobuzz.data.video.VideoSnippet;
import com.view.videobuzz.ui.BottomPlayerFragment;

import java.util.HashMap;

public class VideoRepository {

    /**
     * Static caches keyed by player position; the first getInstance call creates them, and the
     * callbacks and clearCache need them.
     */
    public static HashMap<Integer, VideoListResponse> videoListCache;
    public static HashMap<Integer, ChannelResponse> channelCache;
    static VideoRepository instance;
    /**
     * Set by loadVideoDetails and read by both bind methods and by the share listener.
     */
    public BottomPlayerFragment view;

    public static VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
            videoListCache = new HashMap<>();
            channelCache = new HashMap<>();
        }
        return instance;
    }

    /**
     * Requests only the channel's default thumbnail; ThumbnailCallback passes the result to
     * bindThumbnail.
     */
    final void loadThumbnail(int position, String channelId) {
        YoutubeClient.getRetrofit()
                .create(YoutubeService.class)
                .getChannels("snippet", channelId, "YOUR_API_KEY", "items(snippet(thumbnails(default)))")
                .enqueue(new ThumbnailCallback(this, position));
    }

    /**
     * Stores view before enqueueing so the callback binds into this fragment; the fields mask
     * keeps only the id, some snippet fields and statistics.
     */
    public void loadVideoDetails(BottomPlayerFragment view, String videoId, int position) {

        this.view = view;

        YoutubeClient.getRetrofit()
                .create(YoutubeService.class)
                .getVideos("snippet,statistics,contentDetails,statistics", videoId, "YOUR_API_KEY",
                        "items(id,snippet(publishedAt,channelId,title,categoryId,channelTitle),statistics)")
                .enqueue(new VideoDetailsCallback(this, position));
    }

    @SuppressLint("SetTextI18n")
    public void bindVideoDetails(VideoListResponse videoListResponse) {
        if (view != null) {
            if (videoListResponse != null && videoListResponse.getItems().size() != 0) {
                VideoSnippet videoSnippet = videoListResponse.getItems().get(0).getSnippet();
                view.titleText.setText(videoSnippet.getTitle());
                view.channelTitleText.setText(videoSnippet.getChannelTitle());
                // One-element array used as a mutable holder, so the date can be replaced inside
                // the try and read after it.
                final String[] date = {videoSnippet.getPublishedAt()};
                try {
                    String viewCount = videoListResponse.getItems().get(0).getStatistics().getViewCount().toString();
                    // Any missing statistics throws inside the try and skips the view count and
                    // the trimming of the date. formatPublishedDate still reads the date part.
                    if (!viewCount.equals("")) {
                        // Example: a viewCount of "1234567" is parsed to a double and shown as
                        // 1,234,567 followed by the views label.
                        view.viewCountText.setText(VideoUtils.formatCount(Double.parseDouble(viewCount)) + " " + view.getResources().getString(R.string.views));
                    }
                    date[0] = videoSnippet.getPublishedAt();
                    // keep only the date part of the timestamp
                    if (date[0].contains("T")) {
                        String[] dateArray;
                        String delimeter = "T";
                        dateArray = date[0].split(delimeter);
                        date[0] = dateArray[0];
                    }

                } catch (Exception e) {
                }
                // Runs after the try, so the date line is set even when statistics are missing.
                view.publishedText.setText(view.getResources().getString(R.string.published_on) + " " + VideoUtils.formatPublishedDate(date[0]));

                // The listener keeps this snippet and this reply, so sharing uses the details
                // bound here.
                view.shareButton.setOnClickListener(new ShareVideoClickListener(this, videoSnippet, videoListResponse));
            }
        }
    }

    /**
     * Loads the first item's default channel thumbnail into channelImage with Glide,
     * center-cropped over a grey placeholder.
     */
    public void bindThumbnail(ChannelResponse response) {

        // Skips binding when the fragment's getActivity() returns null; view itself must not be null here.
        if (view.getActivity() != null) {
            if (response != null) {
                if (response.getItems() != null) {
                    String url = null;
                    // A missing level anywhere in the snippet chain throws here and leaves url
                    // null, so no image is loaded.
                    try {

                        if (response.getItems().size() >= 1) {
                            if (response.getItems().get(0).getSnippet().getThumbnails().getDefaultThumbnail().getUrl() != null) {
                                url = response.getItems().get(0).getSnippet().getThumbnails().getDefaultThumbnail().getUrl();
                            }
                        }

                    } catch (Exception e) {
                    }

                    if (url != null) {
                        Glide.with(view.getActivity()).load(url)
                                .centerCrop()
                                .placeholder(R.color.placeholder_grey)
                                .into(view.channelImage);
                    }
                }
            }
        }
    }

    public void clearCache() {
        videoListCache.clear();
        channelCache.clear();
    }

}
