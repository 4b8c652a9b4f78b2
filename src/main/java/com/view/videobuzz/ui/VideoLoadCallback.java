/*
 * Applies a search reply to CategoryVideoFragment. Before the body is read, a first load (refresh
 * false) hides the progress bar, and a further page hides the load-more footer and clears loading.
 * The items are then appended, and the reply's page token decides between marking the end and
 * showing the footer again.
 */
package com.view.videobuzz.ui;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.view.videobuzz.model.SearchResponse;
import com.view.videobuzz.model.VideoItem;

import java.util.List;

class VideoLoadCallback implements Callback<SearchResponse> {
    final CategoryVideoFragment fragment;
    final boolean refresh;

    VideoLoadCallback(CategoryVideoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (refresh) {
            fragment.adapter.hideLoadMore();
            fragment.loading = false;
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
        SearchResponse data = response.body();
        // For a further page the footer was already hidden above, so a reply without a body ends
        // with nothing shown.
        if (data == null) {
            // An error reply has no body; a first load shows it as a failure.
            if (!refresh) {
                fragment.showError(new HttpException(response));
            }
            return;
        }
        fragment.nextPageToken = data.getNextPageToken();
        List<VideoItem> items = data.getItems();
        fragment.adapter.addVideos(items);
        // A null token sets reachedEnd, which VideoScrollListener.isLastPage returns to stop
        // paging; otherwise the footer comes back for the next page.
        if (fragment.nextPageToken == null) {
            fragment.reachedEnd = true;
        } else {
            fragment.adapter.showLoadMore();
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        // A failed further page puts the no-internet message in the footer with its error state
        // on. A failed first load shows the toast through showError.
        if (refresh) {
            fragment.adapter.setLoadMoreState(true, fragment.getErrorMessage(t));
        } else {
            fragment.showError(t);
        }
    }
}
