package com.view.videobuzz.loadmore;

import android.view.View;

import com.view.videobuzz.QueryEvent;

import org.greenrobot.eventbus.EventBus;

class VideoClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final String videoId;

    VideoClickListener(VideoAdapter adapter, String videoId) {
        this.adapter = adapter;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        // This hands a QueryEvent with the id, already cut at '&', to the default EventBus through
        // post.
        EventBus.getDefault().post(new QueryEvent(videoId));
    }
}
