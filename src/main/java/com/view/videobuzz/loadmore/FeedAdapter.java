/*
 * Backs a RecyclerView of feed videos whose list can end in a load-more footer row. showLoadMore
 * appends a blank VideoItem and sets showProgress, which makes the last position use view type 2;
 * hideLoadMore drops that last row. addItem starts a duration fetch for rows that lack one, and
 * updateItem refreshes the row when the result returns. setLoadMoreState switches the footer
 * between progress and error.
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

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LoadMoreListener loadMoreListener;
    String pageToken = null;
    List<VideoItem> items;

    private boolean showProgress = false;
    private boolean hasError = false;

    public FeedAdapter(Context context, LoadMoreListener loadMoreListener) {
        this.context = context;
        items = new ArrayList<>();
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A stale index from a duration fetch is ignored when it falls outside the list or, after the
     * list was refilled, holds another item.
     */
    public void updateItem(int index, VideoItem item) {
        try {
            if (items.get(index) == item) {
                // Setting the same object back changes no data; notifyItemChanged makes the row
                // rebind and show whatever the object gained since it was added.
                items.set(index, item);
                notifyItemChanged(index);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VideoItem item = items.get(position);

        switch (getItemViewType(position)) {

            case 0:
                // Any exception while binding, such as from a null snippet or thumbnails object,
                // is dropped and leaves the row with whatever was set before it.
                try {
                final FeedViewHolder holder1 = (FeedViewHolder) holder;
                holder1.titleView.setText(item.getSnippet().getTitle());
                holder1.channelView.setText(item.getSnippet().getChannelTitle());
                String thumb = null;
                // The thumbnail preference is largest, then large, medium and small, taking the
                // first one with a non-null URL; if none has one, thumb stays null.
                if (item.getSnippet().getThumbnails().getLargest() != null &&
                        item.getSnippet().getThumbnails().getLargest().getUrl() != null) {
                    thumb = item.getSnippet().getThumbnails().getLargest().getUrl();
                } else if (item.getSnippet().getThumbnails().getLarge() != null &&
                        item.getSnippet().getThumbnails().getLarge().getUrl() != null) {
                    thumb = item.getSnippet().getThumbnails().getLarge().getUrl();
                } else if (item.getSnippet().getThumbnails().getMedium() != null &&
                        item.getSnippet().getThumbnails().getMedium().getUrl() != null) {
                    thumb = item.getSnippet().getThumbnails().getMedium().getUrl();
                } else if (item.getSnippet().getThumbnails().getSmall() != null &&
                        item.getSnippet().getThumbnails().getSmall().getUrl() != null) {
                    thumb = item.getSnippet().getThumbnails().getSmall().getUrl();
                }

                Glide.with(context).load(thumb).centerCrop().placeholder(R.color.placeholder_grey).into(holder1.thumbView);

                // The etag holds the duration text here. One ending in ':' gets "00" appended, so
                // "4:" shows as "4:00", and a missing etag shows "--:--".
                if(item.getEtag() != null) {
                    if (item.getEtag().endsWith(":")) {
                        holder1.durationView.setText(item.getEtag() + "00");
                    } else {
                        holder1.durationView.setText(item.getEtag());
                    }

                }else{
                    holder1.durationView.setText("--:--");
                }


                } catch (Exception e) {

                }
                break;

            case 2:
                final LoadMoreViewHolder holder1 = (LoadMoreViewHolder) holder;
                // hasError decides which one of the error area and the progress bar is visible;
                // the two are never shown together.
                if (hasError) {
                    holder1.errorLayout.setVisibility(View.VISIBLE);
                    holder1.progress.setVisibility(View.GONE);
                } else {
                    holder1.errorLayout.setVisibility(View.GONE);
                    holder1.progress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public void addItem(VideoItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
        // A duration fetch starts only for items with a video id and no etag yet, so a blank
        // footer item with a null id is skipped. The index passed is the slot just filled.
        if (item != null && item.getId() != null && item.getId().getVideoId() != null && item.getEtag() == null) {
            VideoDurationLoader.getInstance().fetchDuration(items.size() - 1, item, this);
        }

    }

    public void addItems(List<VideoItem> items) {
        for (VideoItem item : items) {
            addItem(item);
        }
    }

    public void setLoadMoreState(boolean hasError, String pageToken) {
        this.hasError = hasError;
        // Rebinds the last row, which is the footer while showProgress is set, so it switches
        // between error and progress.
        notifyItemChanged(items.size() - 1);
        // A null token keeps the previous one, so a retry that passes null reuses the last page
        // token.
        if (pageToken != null) {
            this.pageToken = pageToken;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with five items and showProgress true, position 4 is type 2 and positions 0
        // to 3 are type 0.
        return (position == items.size() - 1 && showProgress) ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_feed_row, parent, false);
                viewHolder = new FeedViewHolder(this, view);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadMoreViewHolder(this, view);
                break;

        }
        return viewHolder;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<VideoItem> getItems() {
        return items;
    }


    public VideoItem getItem(int i) {
        return items.get(i);
    }

    public void showLoadMore() {
        showProgress = true;
        // showProgress is set before the blank VideoItem is appended, so the new last row binds as
        // type 2.
        addItem(new VideoItem());
    }

    public void hideLoadMore() {
        showProgress = false;
        int index = items.size() - 1;
        // showProgress is cleared first so the remaining rows bind as type 0; the last row is
        // removed only when it is non-null.
        if (getItem(index) != null) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }


}
