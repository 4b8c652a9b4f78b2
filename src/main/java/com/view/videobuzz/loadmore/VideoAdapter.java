/*
 * Backs a RecyclerView of videos with share, favorite and play controls, plus an optional footer
 * that shows progress or an error with retry. showLoadMore appends a blank VideoItem and sets
 * showProgress, so the last position takes view type 1; hideLoadMore removes that last row.
 * addVideo starts a duration fetch for rows lacking one, and updateVideo writes an item back into
 * its slot.
 */
package com.view.videobuzz.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.listener.LoadMoreListener;
import com.view.videobuzz.model.VideoItem;
import com.view.videobuzz.util.VideoDurationLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LoadMoreListener loadMoreListener;
    String pageToken = null;
    List<VideoItem> videos;

    private boolean showProgress = false;
    private boolean hasError = false;

    public VideoAdapter(Context context, LoadMoreListener loadMoreListener) {
        this.context = context;
        videos = new ArrayList<>();
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void updateVideo(int index, VideoItem item) {
        try {
            // Replaces whatever occupies index now, without comparing it to the given item; an
            // index outside the list is ignored.
            videos.set(index, item);
            notifyItemChanged(index);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoItem video = videos.get(position);

        switch (getItemViewType(position)) {

            case 0:
                // Any exception while binding is swallowed, leaving the row only partly bound.
                try {
                    final VideoViewHolder holder1 = (VideoViewHolder) holder;
                    holder1.titleView.setText(video.getSnippet().getTitle());
                    String thumb = null;
                    // The preference is largest, then medium, then small, with the large size not
                    // consulted; thumb stays null if none has a URL.
                    if (video.getSnippet().getThumbnails().getLargest() != null &&
                            video.getSnippet().getThumbnails().getLargest().getUrl() != null) {
                        thumb = video.getSnippet().getThumbnails().getLargest().getUrl();
                    } else if (video.getSnippet().getThumbnails().getMedium() != null &&
                            video.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                        thumb = video.getSnippet().getThumbnails().getMedium().getUrl();
                    } else if (video.getSnippet().getThumbnails().getSmall() != null &&
                            video.getSnippet().getThumbnails().getSmall().getUrl() != null) {
                        thumb = video.getSnippet().getThumbnails().getSmall().getUrl();
                    }


                    Glide.with(context).load(thumb).placeholder(R.color.placeholder_grey).into(holder1.thumbView);

                    // The controls and the duration are bound only when the item has a video id;
                    // otherwise they keep what the recycled holder last had.
                    if (video.getId().getVideoId() != null) {
                        // Text from the first '&' onward is dropped, so "abc123&t=30" becomes
                        // "abc123"; an id without '&' is used whole.
                        final String videoId = video.getId().getVideoId().contains("&") ? video.getId().getVideoId().split("&")[0] : video.getId().getVideoId();
                        // New listeners are attached on every bind, so each one captures this
                        // row's video and trimmed id rather than an earlier row's.
                        holder1.shareView.setOnClickListener(new ShareClickListener(this, video, videoId));
                        holder1.favoriteButton.setOnFavoriteChangeListener(new FavoriteChangeListener(this));
                        holder1.clickView.setOnClickListener(new VideoClickListener(this, videoId));

                        if (video.getEtag() != null) {
                            // A trailing ':' gets "00" appended, so "4:" shows as "4:00"; a
                            // missing etag shows "--:--".
                            if (video.getEtag().endsWith(":")) {
                                holder1.durationView.setText(video.getEtag() + "00");
                            } else {
                                holder1.durationView.setText(video.getEtag());
                            }

                        } else {
                            holder1.durationView.setText("--:--");
                        }

                    }


                } catch (Exception e) {

                }
                break;

            case 1:
                final VideoLoadMoreViewHolder holder1 = (VideoLoadMoreViewHolder) holder;
                if (hasError) {
                    holder1.errorLayout.setVisibility(View.VISIBLE);
                    holder1.progressBar.setVisibility(View.GONE);
                } else {
                    holder1.errorLayout.setVisibility(View.GONE);
                    holder1.progressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void addVideo(VideoItem video) {
        videos.add(video);
        notifyItemInserted(videos.size() - 1);
        // Only items with a video id and no etag yet get a fetch, and the index passed is the slot
        // just appended.
        if (video != null && video.getId() != null && video.getId().getVideoId() != null && video.getEtag() == null) {
            VideoDurationLoader.getInstance().fetchDuration(videos.size() - 1, video, this);
        }

    }

    public void addVideos(List<VideoItem> videos) {
        for (VideoItem video : videos) {
            addVideo(video);
        }
    }

    public void setLoadMoreState(boolean hasError, String pageToken) {
        this.hasError = hasError;
        // Notifies the last row so the footer rebinds with the new hasError.
        notifyItemChanged(videos.size() - 1);
        // A null token keeps the previous one, since the retry path passes null.
        if (pageToken != null) {
            this.pageToken = pageToken;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 videos and showProgress true, position 9 is the footer (type 1) and
        // the rest are type 0.
        return (position == videos.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                viewHolder = new VideoViewHolder(this, view);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                viewHolder = new VideoLoadMoreViewHolder(this, view);
                break;

        }
        // The holder stays null for any view type other than 0 or 1, and getItemViewType returns
        // only those two.
        return viewHolder;
    }

    public void showLoadMore() {
        showProgress = true;
        // showProgress is set before the append, so the blank item binds as the type 1 footer.
        addVideo(new VideoItem());
    }

    public void hideLoadMore() {
        // Cleared before removal so no remaining row binds as the footer; the last row is removed
        // only when it is non-null.
        showProgress = false;
        int index = videos.size() - 1;
        if (getVideo(index) != null) {
            videos.remove(index);
            notifyItemRemoved(index);
        }
    }


    public VideoItem getVideo(int i) {
        return videos.get(i);
    }
}
