/*
 * Declares the YouTube Data API requests as Retrofit calls. Each method maps its arguments to
 * query parameters on the videos, channels or search endpoint, and Gson turns the JSON body into
 * the declared response type. Callers create the service through
 * YoutubeClient.getRetrofit().create and run the calls asynchronously with enqueue.
 */
package com.view.videobuzz.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import com.view.videobuzz.content.duration.DurationResponse;
import com.view.videobuzz.data.channel.ChannelResponse;
import com.view.videobuzz.data.video.VideoListResponse;
import com.view.videobuzz.model.SearchResponse;

public interface YoutubeService {

    @GET("videos?")
    Call<VideoListResponse> getVideos(@Query("part") String part, @Query("id") String videoId, @Query("key") String apiKey, @Query("fields") String fields);

    /**
     * Same endpoint as getVideos but with a different argument order (id, key, fields, part);
     * arguments are passed by position, so mixing up the order sends the wrong values.
     */
    @GET("videos?")
    Call<DurationResponse> getVideoDurations(@Query("id") String videoId, @Query("key") String apiKey, @Query("fields") String fields, @Query("part") String part);

    @GET("channels?")
    Call<ChannelResponse> getChannels(@Query("part") String snippet, @Query("id") String channelId, @Query("key") String apiKey, @Query("fields") String fields);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null pageToken asks for the
     * first page.
     */
    @GET("search?")
    Call<SearchResponse> searchVideos(@Query("q") String query, @Query("maxResults") String maxResults, @Query("type") String type, @Query("part") String snippet, @Query("key") String apiKey, @Query("pageToken") String pageToken);

    @GET("search?")
    Call<SearchResponse> searchRelatedVideos(@Query("relatedToVideoId") String videoId, @Query("maxResults") String maxResults, @Query("type") String type, @Query("part") String snippet, @Query("key") String apiKey, @Query("pageToken") String pageToken);
}
