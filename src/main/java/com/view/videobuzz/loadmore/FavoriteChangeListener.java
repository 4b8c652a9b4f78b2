/*
 * Listens for favorite toggles on a video row but ignores them; it only keeps the adapter it was
 * created with.
 */
package com.view.videobuzz.loadmore;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

class FavoriteChangeListener implements MaterialFavoriteButton.OnFavoriteChangeListener {
    final VideoAdapter adapter;

    FavoriteChangeListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFavoriteChanged(MaterialFavoriteButton materialFavoriteButton, boolean b) {

    }
}
