package com.view.videobuzz.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.QueryEvent;
import com.view.videobuzz.api.YoutubeClient;
import com.view.videobuzz.api.YoutubeService;
import com.view.videobuzz.listener.LoadMoreListener;
import com.view.videobuzz.loadmore.FeedAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Search results for the "title" argument, paged at the end of the list; a tapped row is posted
 * as a QueryEvent.
 */
public class SearchResultsFragment extends Fragment implements LoadMoreListener {

    FeedAdapter adapter;
    /**
     * Null on the first request, so the first page is fetched. After that it holds the token for
     * the next page.
     */
    String nextPageToken = null;
    /**
     * Set when a paged load starts and cleared when its reply arrives. It is reported to the
     * scroll listener through isLoading.
     */
    boolean loading;
    /**
     * Set once a reply carries no next token. It is reported through isLastPage.
     */
    boolean reachedEnd;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_results, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.main_progress);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclelerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The activity is the adapter's context, which is used for image loads.
        adapter = new FeedAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SearchScrollListener(this, layoutManager,
                (ImageView) rootView.findViewById(R.id.im_up_scroll)));
        // refresh is false on the first load, so both results and errors go through the main
        // progress bar.
        loadVideos(false);
        return rootView;
    }

    void loadVideos(boolean refresh) {
        YoutubeClient.getRetrofit()
                .create(YoutubeService.class)
                .searchVideos(getArguments().getString("title"), "10", "video", "snippet", "YOUR_API_KEY", nextPageToken)
                .enqueue(new SearchResultsCallback(this, refresh));
    }

    void showError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), "Internet Connection Check !", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVideoClick(String videoId) {
        // Delivered to the subscribers of QueryEvent on the default bus.
        EventBus.getDefault().post(new QueryEvent(videoId));
    }

    @Override
    public void onLoadMore() {
        // refresh is true for a paged load, so the footer, not the main progress bar, shows the
        // outcome.
        loadVideos(true);
    }
}
