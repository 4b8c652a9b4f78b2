/*
 * Holds the views of one video row, looked up once when the holder is created. VideoAdapter fills
 * them on each bind and attaches the share, favorite and click listeners there, so nothing here
 * reacts to taps.
 */
package com.view.videobuzz.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.moboapps.bhaktisagar.R;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final VideoAdapter adapter;
    TextView titleView;
    ImageView thumbView;
    TextView durationView;
    RelativeLayout clickView;
    public RelativeLayout shareView;
    public MaterialFavoriteButton favoriteButton;

    public VideoViewHolder(VideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        thumbView = (ImageView) itemView.findViewById(R.id.thumb);
        shareView = (RelativeLayout) itemView.findViewById(R.id.share_video);
        favoriteButton = (MaterialFavoriteButton) itemView.findViewById(R.id.favorite_nice);
        clickView = (RelativeLayout) itemView.findViewById(R.id.video_click);
        // Shows the duration text that VideoAdapter sets from the item's etag, or "--:--" when
        // there is none.
        durationView = (TextView) itemView.findViewById(R.id.video_dutation_text);
    }

}
