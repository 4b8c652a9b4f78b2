/*
 * Shows one category's paged YouTube search results in a RecyclerView, with a randomly picked app
 * promotion above them and pull-to-refresh. newInstance puts the category index in the arguments,
 * and onViewCreated reads it. That index selects a query from the info_list array before the list
 * is built and the first page is requested. The loading, reachedEnd and nextPageToken fields are
 * state shared with VideoLoadCallback, VideoScrollListener and VideoRefreshListener, which
 * together drive paging. A clicked video is posted to the default EventBus as a QueryEvent.
 */
package com.view.videobuzz.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.QueryEvent;
import com.view.videobuzz.api.YoutubeClient;
import com.view.videobuzz.api.YoutubeService;
import com.view.videobuzz.listener.LoadMoreListener;
import com.view.videobuzz.loadmore.VideoAdapter;
import com.view.videobuzz.util.VideoUtils;

import java.util.Random;

/**
 * Fetches a list of YouTube videos based on a query and shows them in a list.
 */
public class CategoryVideoFragment extends Fragment implements LoadMoreListener {

    /**
     * Set to true by VideoLoadCallback when a reply carries no next page token;
     * VideoScrollListener.isLastPage reads it to stop paging.
     */
    boolean reachedEnd;
    /**
     * Set by VideoScrollListener.loadMore before a further page is fetched, and cleared by
     * VideoLoadCallback when that page's reply arrives.
     */
    boolean loading;

    String logTag = "MainFragment=";
    /**
     * Null on the first request, so the search starts at the first page; each reply overwrites it
     * with the token of the page after it.
     */
    String nextPageToken = null;

    ImageView scrollUpButton;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    VideoAdapter adapter;
    ProgressBar progressBar;
    View rootView;


    /**
     * Search queries indexed by categoryId; loaded in onViewCreated from the info_list array
     * resource.
     */
    String[] infoList;
    SwipeRefreshLayout swipeRefresh = null;
    int categoryId;


    /**
     * Has to run after infoList and categoryId are set, since loadVideos indexes
     * infoList[categoryId]. The adapter is also built before the first fetch so the reply has
     * somewhere to add its videos.
     */
    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.main_progress);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclelerview);
        scrollUpButton = (ImageView) rootView.findViewById(R.id.im_up_scroll);

        setupRecyclerView();
        loadVideos(false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Counts the network as available whenever the system reports any active network info.
        return (activeNetworkInfo != null);
    }

    /**
     * Ends the first-load spinner and shows the same toast for any error.
     */
    void showError(Throwable t) {
        progressBar.setVisibility(View.GONE);

        Toast.makeText(getActivity(), "Internet Connection Check !", Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the YouTube API to load a list of videos. Works by taking a query param, and will
     * continue to load more entries when you scroll to the end of the data set.
     *
     * @param refresh true when the fetch loads a further page
     */

    void loadVideos(boolean refresh) {
        YoutubeService youtubeService = YoutubeClient.getRetrofit()
                .create(YoutubeService.class);

        // Asks for 10 video results with snippets for this category's query. A null nextPageToken
        // requests the first page. The refresh flag tells the callback whether to update the
        // footer or the progress bar.
        youtubeService.searchVideos(infoList[categoryId], "10", "video",
                "snippet", "YOUR_API_KEY", nextPageToken)
                .enqueue(new VideoLoadCallback(this, refresh));

    }

    /**
     * Fills the promotion views with one entry from VideoUtils.appList, or hides them when there
     * is no network.
     */
    private void bindAdView(View view) {

        ImageView previewImageView = (ImageView) view.findViewById(R.id.icon);
        LinearLayout installAppLayout = (LinearLayout) view.findViewById(R.id.ads_layout);
        TextView install_title = (TextView) view.findViewById(R.id.title);
        TextView install_desc = (TextView) view.findViewById(R.id.description);

        int min = 0;
        int max = 16;

        Random r = new Random();
        // nextInt(16) + 0 gives 0 to 15, so appList needs at least 16 entries.
        int index = r.nextInt(max - min) + min;
        if (isNetworkAvailable()) {
            // An entry whose name contains this app's name leads to a recursive retry with a fresh
            // random index. The recursion ends only when a different entry is drawn.
            if (!VideoUtils.appList.get(index).getName().contains(getResources().getString(R.string.app_name))) {
                install_title.setText("" + VideoUtils.appList.get(index).getName());
                install_desc.setText("" + VideoUtils.appList.get(index).getDescription());
                Glide.with(CategoryVideoFragment.this)
                        .load(VideoUtils.appList.get(index).getImageUrl())
                        .thumbnail(.5f)
                        .crossFade()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(previewImageView);
                // The click listener gets the chosen index so it can act on the same entry that is
                // shown.
                installAppLayout.setOnClickListener(new InstallAppClickListener(this, index));
            } else {
                // Picked this app itself, try another one
                bindAdView(view);
            }
        } else {
            //Internet is Off
            installAppLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The position is stored under "categoryId" in the arguments Bundle, which onViewCreated reads
     * back and which is kept when the framework recreates the fragment.
     */
    public static CategoryVideoFragment newInstance(int position) {
        CategoryVideoFragment categoryVideoFragment = new CategoryVideoFragment();
        Bundle args = new Bundle();
        args.putInt("categoryId", position);
        categoryVideoFragment.setArguments(args);
        return categoryVideoFragment;
    }

    @Override
    public void onLoadMore() {
        // Called by the footer's retry; this fetches a page from the current nextPageToken.
        loadVideos(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the refresh listener and the promotion are wired here; the list itself is built in
        // onViewCreated.
        rootView = inflater.inflate(R.layout.bottom_fragment, container, false);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light);

        // The promotion is bound here, before onViewCreated has read infoList or categoryId, which
        // it does not use.
        bindAdView(rootView);
        return rootView;
    }

    /**
     * Returns the same no-internet string for any throwable; VideoLoadCallback shows it in the
     * footer when a further page fails.
     */
    public String getErrorMessage(Throwable t) {
        return getResources().getString(R.string.error_msg_no_internet);
    }

    /**
     * The adapter gets this fragment as its LoadMoreListener, so footer retries and video clicks
     * come back here. The scroll listener shares the layout manager and the scroll-up button.
     */
    public void setupRecyclerView() {
        adapter = new VideoAdapter(getActivity(), this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new VideoScrollListener(this, layoutManager, scrollUpButton));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both values are read before initViews, because the first loadVideos call inside it uses
        // them.
        infoList = getResources().getStringArray(R.array.info_list);
        categoryId = getArguments().getInt("categoryId");
        initViews();
    }

    @Override
    public void onVideoClick(String videoId) {
        // Sends the video id to subscribers of the default event bus.
        QueryEvent item = new QueryEvent(videoId);
        org.greenrobot.eventbus.EventBus.getDefault().post(item);
    }
}
