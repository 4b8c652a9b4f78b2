/*
 * Opens the system share chooser with the video's title, the app name and a watch link built from
 * the id.
 */
package com.view.videobuzz.loadmore;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.model.VideoItem;

class ShareClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoItem video;
    final String videoId;

    ShareClickListener(VideoAdapter adapter, VideoItem video, String videoId) {
        this.adapter = adapter;
        this.video = video;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<b>" + video.getSnippet().getTitle() + " | " + adapter.context.getResources().getString(R.string.app_name) + " | ") + "\n" + "https://www.youtube.com/watch?v=" + videoId);
        adapter.context.startActivity(Intent.createChooser(share, adapter.context.getResources().getString(R.string.share_via)));
    }
}
