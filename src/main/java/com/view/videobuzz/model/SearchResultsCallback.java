package com.view.videobuzz.model;

import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a page of search results; refresh marks a paged load rather than the first load.
 */
class SearchResultsCallback implements Callback<SearchResponse> {
    final SearchResultsFragment fragment;
    final boolean refresh;

    SearchResultsCallback(SearchResultsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
        if (refresh) {
            // On a paged load the footer placeholder is removed first, so new rows follow the last
            // real item.
            fragment.adapter.hideLoadMore();
            // Cleared here so that a further page can be requested.
            fragment.loading = false;
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
        SearchResponse data = response.body();
        if (data == null) {
            // An error reply has no body; a first load shows it as a failure.
            if (!refresh) {
                fragment.showError();
            }
            return;
        }
        // Stored before the rows are added, so the next loadVideos sends the new token.
        fragment.nextPageToken = data.getNextPageToken();
        fragment.adapter.addItems(data.getItems());
        if (fragment.nextPageToken == null) {
            fragment.reachedEnd = true;
        } else {
            // A footer is added only when another page exists.
            fragment.adapter.showLoadMore();
        }
    }

    @Override
    public void onFailure(Call<SearchResponse> call, Throwable t) {
        if (refresh) {
            fragment.adapter.setLoadMoreState(true, null);
        } else {
            fragment.showError();
        }
    }
}
