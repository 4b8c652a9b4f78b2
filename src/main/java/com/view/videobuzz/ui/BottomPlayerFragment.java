package com.view.videobuzz.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.api.YoutubeClient;
import com.view.videobuzz.api.YoutubeService;
import com.view.videobuzz.listener.LoadMoreListener;
import com.view.videobuzz.loadmore.FeedAdapter;
import com.view.videobuzz.util.VideoRepository;

/**
 * Details of one video with its related videos below them, in one scroll view. A tapped related
 * row plays in its place.
 */
public class BottomPlayerFragment extends Fragment implements LoadMoreListener {

    public TextView titleText;
    public TextView channelTitleText;
    public TextView viewCountText;
    public TextView publishedText;
    public View shareButton;
    public ImageView channelImage;

    FeedAdapter adapter;
    String nextPageToken = null;
    boolean loading;
    boolean reachedEnd;
    String videoId;
    ProgressBar progressBar;

    public static BottomPlayerFragment newInstance(String videoId) {
        BottomPlayerFragment fragment = new BottomPlayerFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.player_fragment, container, false);
        titleText = (TextView) rootView.findViewById(R.id.player_title);
        channelTitleText = (TextView) rootView.findViewById(R.id.player_channel);
        viewCountText = (TextView) rootView.findViewById(R.id.player_views);
        publishedText = (TextView) rootView.findViewById(R.id.player_published);
        shareButton = rootView.findViewById(R.id.player_share);
        channelImage = (ImageView) rootView.findViewById(R.id.player_channel_image);
        progressBar = (ProgressBar) rootView.findViewById(R.id.main_progress);

        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.player_scroll);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclelerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FeedAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new FeedScrollListener(this, scrollView,
                layoutManager, (ImageView) rootView.findViewById(R.id.im_up_scroll)));

        play(getArguments().getString("videoId"));
        return rootView;
    }

    void play(String id) {
        videoId = id;
        VideoRepository.getInstance().loadVideoDetails(this, id, 0);
        adapter.clearItems();
        nextPageToken = null;
        loading = false;
        reachedEnd = false;
        loadVideos(false);
    }

    void loadVideos(boolean refresh) {
        YoutubeClient.getRetrofit()
                .create(YoutubeService.class)
                .searchRelatedVideos(videoId, "10", "video", "snippet", "YOUR_API_KEY", nextPageToken)
                .enqueue(new FeedLoadCallback(this, refresh));
    }

    void onResponseReceived() {
        progressBar.setVisibility(View.GONE);
    }

    void showError(Throwable t) {
        progressBar.setVisibility(View.GONE);

        Toast.makeText(getActivity(), "Internet Connection Check !", Toast.LENGTH_LONG).show();
    }

    public String getErrorMessage(Throwable t) {
        return getResources().getString(R.string.error_msg_no_internet);
    }

    @Override
    public void onVideoClick(String id) {
        play(id);
    }

    @Override
    public void onLoadMore() {
        loadVideos(true);
    }
}
