/*
 * Applies a search reply to a BottomPlayerFragment. It writes the next page token and the end flag
 * back into that fragment and appends the items to the fragment's adapter. A reply without a body
 * is passed to onFailure as an HttpException. There, refresh decides between a footer error and
 * the fragment's own error display.
 */
package com.view.videobuzz.ui;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.view.videobuzz.model.SearchResponse;
import com.view.videobuzz.model.VideoItem;

import java.util.List;

class FeedLoadCallback implements Callback<SearchResponse> {
    final BottomPlayerFragment fragment;
    final boolean refresh;

    FeedLoadCallback(BottomPlayerFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        SearchResponse data = response.body();
        // Called before the body is checked, so the fragment is told of every reply, error replies
        // included.
        fragment.onResponseReceived();
        if (data != null) {
            fragment.nextPageToken = data.getNextPageToken();
            List<VideoItem> items = data.getItems();
            // For a further page the footer is hidden and loading is cleared before new items are
            // appended.
            if (refresh) {
                fragment.adapter.hideLoadMore();
                fragment.loading = false;
            }
            fragment.adapter.addItems(items);
            // A null token marks the last page; reachedEnd makes FeedScrollListener.isLastPage
            // stop further loads.
            if (fragment.nextPageToken == null) {
                fragment.reachedEnd = true;
            } else {
                fragment.adapter.showLoadMore();
            }
        } else {
            // An error reply has no body, so it is shown as a failed load.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        if (refresh) {
            fragment.adapter.setLoadMoreState(true, fragment.getErrorMessage(t));
        } else {
            fragment.showError(t);
        }
    }
}
