/*
 * Drives the home screen through AppRun's launch, firstPage, row and await helpers, checking its
 * category pages, paging at the end of a list, failed loads, pull to refresh, the scroll-to-top
 * button, sharing and the promo card. Each test begins with WebStandIn's drop and overQuota set to
 * null by AppRun's @Before method. Several tests set those fields partway through so that only
 * later requests behave differently. Tests that launch more than once call closeApp first, so the
 * shared static controller points at one live activity at a time.
 */
package com.view.videobuzz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.appcontroller.MyApplication;
import com.view.videobuzz.data.AppEntry;
import com.view.videobuzz.util.VideoUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

    @Test
    public void startSetsTheAppFontAndShowsTheHome() throws Exception {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The test expects application start to have replaced the default sans-serif face with the
        // bundled font asset, which the typeface's shadow reports as its family name.
        assertEquals("fonts/Raleway-SemiBold.ttf", Shadows.shadowOf(Typeface.SANS_SERIF).getFontDescription().getFamilyName());
        assertTrue(activity.findViewById(R.id.pager).isShown());
    }

    @Test
    public void pagesAreTheCategoriesWithTheirResultsAndNumber() throws Exception {
        CategoryVideoFragment page = firstPage();
        MainActivity activity = (MainActivity) page.getActivity();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The pager is expected to hold one page for each entry of the info_list array, titled
        // with that entry.
        String[] categories = activity.getResources().getStringArray(R.array.info_list);
        assertEquals(categories.length, pager.getAdapter().getCount());
        assertEquals(categories[2], pager.getAdapter().getPageTitle(2));
        // id_data shows the 1-based number of the current page: position 0 shows "1", and after
        // moving to position 2 it shows "3".
        assertEquals("1", ((TextView) activity.findViewById(R.id.id_data)).getText().toString());
        assertEquals("Cooking Recipes: Quick Tomato Pasta", ((TextView) row(page.recyclerView, 0).findViewById(R.id.title)).getText().toString());
        // The first video's medium thumbnail URL is expected to carry its video id, ck01.
        assertTrue(page.adapter.getVideo(0).getSnippet().getThumbnails().getMedium().getUrl().contains("ck01"));

        // Moving the pager lets it create page 2's fragment; page() then finds that fragment by
        // categoryId among the attached fragments.
        pager.setCurrentItem(2);
        CategoryVideoFragment travel = page(activity, 2);
        await(() -> travel != null && travel.adapter.getItemCount() > 0);
        assertEquals("3", ((TextView) activity.findViewById(R.id.id_data)).getText().toString());
        assertTrue(travel.adapter.getVideo(0).getSnippet().getTitle().startsWith("Travel Vlog"));

        // A rotation makes the activity again, and its fragments from what they saved.
        controller.recreate();
        // idle lets the recreated activity restore its fragments before the count text is read.
        idle();
        // The old activity reference belongs to the destroyed instance, so the count is read from
        // controller.get(), the new one, and must still be "3".
        assertEquals("3", ((TextView) controller.get().findViewById(R.id.id_data)).getText().toString());
    }

    @Test
    public void rowsShowTheirDurationsAsClockText() throws Exception {
        CategoryVideoFragment page = firstPage();
        // Durations arrive after the list and are stored as clock text in each video's etag, so
        // the test waits until the fourth video has one and the rows show it.
        await(() -> page.adapter.getVideo(3).getEtag() != null && rowsText(page.recyclerView).contains("08:00"));
        // The rows keep the reply's order, each giving its title and its formatted duration.
        assertTrue(rowsText(page.recyclerView).startsWith(
                "Cooking Recipes: Quick Tomato Pasta | 12:05\nCooking Recipes: Lentil Soup for Winter | 08:00\n"));
        // A duration of an hour or more keeps the hours field, as in 01:02:03, while a shorter one
        // shows only minutes and seconds, as in 00:45.
        assertEquals("01:02:03", page.adapter.getVideo(2).getEtag());
        assertEquals("00:45", page.adapter.getVideo(3).getEtag());
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilTheLast() throws Exception {
        CategoryVideoFragment page = firstPage();
        // Eleven items: ten videos plus a footer at position 10, whose view type is 1.
        assertEquals(11, page.adapter.getItemCount());
        assertEquals(1, page.adapter.getItemViewType(10));

        // Scrolling far past the end reaches the footer and starts the next page load.
        page.recyclerView.scrollBy(0, 100000);
        await(() -> page.reachedEnd);
        // Once reachedEnd is set the count is 12 and position 11 holds a video, not the footer.
        assertEquals(12, page.adapter.getItemCount());
        assertEquals("Cooking Recipes: Chocolate Cookies", page.adapter.getVideo(11).getSnippet().getTitle());
        assertFalse(page.loading);

        // Scrolling back a little and then to the end again must start no further load once the
        // end has been reached.
        page.recyclerView.scrollBy(0, -50);
        page.recyclerView.scrollBy(0, 100000);
        assertFalse(page.loading);
        assertEquals(12, page.adapter.getItemCount());
    }

    @Test
    public void failedLoadsShowTheToastOrTheFooterErrorAndRetry() throws Exception {
        // With drop set to the search path, the first page's load is expected to fail, raise the
        // connection toast and hide the progress bar.
        WebStandIn.drop = "/youtube/v3/search?";
        CategoryVideoFragment failed = page(launch(), 0);
        await(() -> "Internet Connection Check !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, failed.progressBar.getVisibility());
        closeApp();

        WebStandIn.drop = null;
        CategoryVideoFragment page = firstPage();
        // With drop set to pageToken=, the first page still loads, but the next page asked for by
        // the scroll is expected to fail, showing the footer's error area with its progress
        // hidden.
        WebStandIn.drop = "pageToken=";
        page.recyclerView.scrollBy(0, 100000);
        await(() -> footerError(page.recyclerView, 10));
        assertEquals(View.GONE, row(page.recyclerView, 10).findViewById(R.id.loadmore_progress).getVisibility());

        WebStandIn.drop = null;
        // Retrying after drop is cleared loads the last page, so the count reaches 12 as in the
        // paging test.
        row(page.recyclerView, 10).findViewById(R.id.loadmore_retry).performClick();
        await(() -> page.reachedEnd);
        assertEquals(12, page.adapter.getItemCount());
        closeApp();

        // Clearing earlier toasts makes sure the await below can only pass on a toast raised by
        // this launch.
        ShadowToast.reset();
        // An over-quota reply to the search request is expected to give the same toast as a
        // dropped one.
        WebStandIn.overQuota = "/youtube/v3/search?";
        launch();
        await(() -> "Internet Connection Check !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullToRefreshReloadsFromTheCurrentPageToken() throws Exception {
        CategoryVideoFragment page = firstPage();
        // The first reply's next-page token is after-10; a refresh reloads from it, so afterwards
        // the list ends with the last page's final video.
        assertEquals("after-10", page.nextPageToken);
        long time = SystemClock.uptimeMillis();
        // A drag from y=10 down to y=600 in 20 px steps, then a release, is expected to leave the
        // layout refreshing.
        page.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            page.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        page.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(page.swipeRefresh.isRefreshing());
        // The spinner tells the listener when its animation ends, which takes a real screen to
        // draw; here the listener it was given is told directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // setAccessible lets reflection read the field whatever its declared access.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.swipeRefresh)).onRefresh();
        await(() -> page.reachedEnd);
        assertEquals("Cooking Recipes: Chocolate Cookies", page.adapter.getVideo(page.adapter.getItemCount() - 1).getSnippet().getTitle());
        // Refreshing stops once the reloaded reply is shown.
        assertFalse(page.swipeRefresh.isRefreshing());
    }

    @Test
    public void theScrollToTopButtonReturnsTheListToItsStart() throws Exception {
        CategoryVideoFragment page = firstPage();
        LinearLayoutManager layout = (LinearLayoutManager) page.recyclerView.getLayoutManager();
        // Scrolling 1500 px moves the first visible row past 0, and the button is then expected to
        // be shown.
        page.recyclerView.scrollBy(0, 1500);
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertEquals(View.VISIBLE, page.scrollUpButton.getVisibility());
        page.scrollUpButton.performClick();
        // The button hides at once on the click, while the list returns to its start over the
        // frames that await runs.
        assertEquals(View.GONE, page.scrollUpButton.getVisibility());
        await(() -> layout.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void shareOffersTheWatchUrlAndTheFavouriteToggles() throws Exception {
        CategoryVideoFragment page = firstPage();
        View row = row(page.recyclerView, 0);
        row.findViewById(R.id.share_video).performClick();
        // The share button is expected to start a chooser that wraps the plain share intent.
        Intent chooser = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the title, the app name, then a new line and the watch URL built from
        // the video id.
        assertEquals("Cooking Recipes: Quick Tomato Pasta | Video Shelf | \nhttps://www.youtube.com/watch?v=ck01",
                share.getStringExtra(Intent.EXTRA_TEXT));

        MaterialFavoriteButton favorite = (MaterialFavoriteButton) row.findViewById(R.id.favorite_nice);
        // Each click flips the favourite state, so two clicks return it to off.
        favorite.performClick();
        assertTrue(favorite.isFavorite());
        favorite.performClick();
        assertFalse(favorite.isFavorite());
    }

    @Test
    public void thePromoCardShowsAnotherAppAndOpensItsUrlUnlessOffline() throws Exception {
        CategoryVideoFragment page = firstPage();
        // The promo card is expected to show another app's name, never this app's own.
        String title = ((TextView) page.rootView.findViewById(R.id.title)).getText().toString();
        assertNotEquals("Video Shelf", title);
        AppEntry shown = null;
        // Finds the app-list entry with the shown name; if several match, the last one wins.
        for (AppEntry entry : VideoUtils.appList) {
            shown = entry.getName().equals(title) ? entry : shown;
        }
        page.rootView.findViewById(R.id.ads_layout).performClick();
        Intent open = Shadows.shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Tapping the card opens a VIEW intent whose data is that entry's URL.
        assertEquals(shown.getUrl(), open.getDataString());
        closeApp();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline, and a new launch is expected
        // to hide the promo card.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        CategoryVideoFragment offline = page(launch(), 0);
        assertEquals(View.GONE, offline.rootView.findViewById(R.id.ads_layout).getVisibility());
    }
}
