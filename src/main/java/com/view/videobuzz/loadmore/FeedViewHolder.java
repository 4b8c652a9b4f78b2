package com.view.videobuzz.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;

class FeedViewHolder extends RecyclerView.ViewHolder {
    final FeedAdapter adapter;
    TextView titleView;
    TextView channelView;
    ImageView thumbView;
    TextView durationView;

    public FeedViewHolder(FeedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        channelView = (TextView) itemView.findViewById(R.id.channel_name);
        thumbView = (ImageView) itemView.findViewById(R.id.thumb);
        durationView = (TextView) itemView.findViewById(R.id.video_dutation_text);

        // This is attached once at creation. The item is read at holder.getAdapterPosition() when clicked, so no
        // rebinding is needed on recycle.
        itemView.setOnClickListener(new FeedItemClickListener(this, adapter));
    }

}
