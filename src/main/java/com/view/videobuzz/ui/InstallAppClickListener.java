package com.view.videobuzz.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.view.videobuzz.util.VideoUtils;

/**
 * Opens the promoted app's url.
 */
class InstallAppClickListener implements View.OnClickListener {
    final CategoryVideoFragment fragment;
    final int index;

    InstallAppClickListener(CategoryVideoFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VideoUtils.appList.get(index).getUrl())));
    }
}
