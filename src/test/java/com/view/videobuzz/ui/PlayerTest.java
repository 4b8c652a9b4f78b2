/*
 * Opens the bottom player from the home list and checks its details, sharing, related-video paging
 * and retry, the scroll-up button, playing a related video in place, over-quota replies and the
 * repository caches. openFirstRow is the common entry point: it taps home row 0 and waits until
 * the player has a title and related items. Paging in the player's list is started through
 * scrollToBottom, which moves the NestedScrollView and then fires the view tree's scroll callback
 * by reflection, as no frame is drawn here to do it.
 */
package com.view.videobuzz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.model.VideoItem;
import com.view.videobuzz.util.VideoDurationLoader;
import com.view.videobuzz.util.VideoRepository;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppRun {

    /** Taps the first home row and waits for the player's details. */
    static BottomPlayerFragment openFirstRow() throws Exception {
        CategoryVideoFragment page = firstPage();
        // Tapping the row is expected to put a BottomPlayerFragment into nav_container.
        row(page.recyclerView, 0).performClick();
        idle();
        BottomPlayerFragment player = (BottomPlayerFragment) page.getActivity().getSupportFragmentManager().findFragmentById(R.id.nav_container);
        // Both the title and the related list must be filled before the player is returned, so
        // callers never see half-loaded details.
        await(() -> player.titleText.getText().length() > 0 && player.adapter.getItemCount() > 0);
        return player;
    }

    @Test
    public void aTappedRowOpensThePlayerAndBackClosesIt() throws Exception {
        BottomPlayerFragment player = openFirstRow();
        // The player holds the id of the tapped row's video.
        assertEquals("ck01", player.videoId);
        MainActivity activity = (MainActivity) player.getActivity();
        // Back is expected to remove the player, leaving nav_container empty.
        activity.onBackPressed();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.nav_container));
    }

    @Test
    public void thePlayerShowsTheDetailsAndSharesTheWatchUrl() throws Exception {
        BottomPlayerFragment player = openFirstRow();
        assertEquals("Cooking Recipes: Quick Tomato Pasta", player.titleText.getText().toString());
        assertEquals("Home Kitchen", player.channelTitleText.getText().toString());
        // The view count is shown with grouping commas, and the date has a "Published on" prefix.
        assertEquals("154,320 views", player.viewCountText.getText().toString());
        assertEquals("Published on May 14, 2023", player.publishedText.getText().toString());
        // The channel image loads after the text details, so it has its own wait.
        await(() -> player.channelImage.getDrawable() != null);

        player.shareButton.performClick();
        Intent chooser = Shadows.shadowOf(player.getActivity()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Cooking Recipes: Quick Tomato Pasta | Video Shelf | \nhttps://www.youtube.com/watch?v=ck01",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedVideosPageAtTheBottomRetryScrollUpAndPlayInPlace() throws Exception {
        BottomPlayerFragment player = openFirstRow();
        RecyclerView list = (RecyclerView) player.getView().findViewById(R.id.recyclelerview);
        NestedScrollView scroll = (NestedScrollView) player.getView().findViewById(R.id.player_scroll);
        // Eleven items: ten related videos plus a footer at position 10.
        assertEquals(11, player.adapter.getItemCount());
        await(() -> rowsText(list).startsWith("Cooking Recipes: Lentil Soup for Winter | 08:00\n"));

        WebStandIn.drop = "pageToken=";
        // With next-page requests dropped, reaching the bottom is expected to turn the footer at
        // 10 into its error area.
        scrollToBottom(scroll);
        await(() -> footerError(list, 10));
        WebStandIn.drop = null;
        row(list, 10).findViewById(R.id.loadmore_errorlayout).performClick();
        await(() -> player.reachedEnd);
        // After the retry reaches the end the count stays 11, but position 10 now holds a video,
        // so the footer is gone at the end.
        assertEquals(11, player.adapter.getItemCount());
        assertEquals("Cooking Recipes: Chocolate Cookies", player.adapter.getItem(10).getSnippet().getTitle());
        scrollToBottom(scroll);
        // A further scroll to the bottom after the end must start no load.
        assertFalse(player.loading);

        View up = player.getView().findViewById(R.id.im_up_scroll);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        // The scroll view moves a step on each drawn frame.
        await(() -> {
            // computeScroll advances the smooth scroll one step per await pass, standing in for a
            // drawn frame.
            scroll.computeScroll();
            return scroll.getScrollY() == 0;
        });

        // Keeps the old list's item so a late duration for it can be sent after the list changes.
        VideoItem before = player.adapter.getItem(1);
        // Tapping a related row plays ck04 in the same fragment instead of opening a new one.
        row(list, 2).performClick();
        assertEquals("ck04", player.videoId);
        // ck05 at position 3 shows that the related list for the new video has replaced the old
        // one.
        await(() -> "Cooking Recipes: Five Breakfast Ideas".equals(player.titleText.getText().toString())
                && player.adapter.getItemCount() == 11 && player.adapter.getItem(3).getId().getVideoId().equals("ck05"));
        // A duration asked for the earlier list arrives after the new one.
        before.setEtag(null);
        // The duration fills the old item, while the adapter's position 1 is still a different
        // object, so the late reply lands on nothing in the new list.
        VideoDurationLoader.getInstance().fetchDuration(1, before, player.adapter);
        await(() -> before.getEtag() != null);
        assertNotSame(before, player.adapter.getItem(1));
    }

    @Test
    public void anOverQuotaReplyShowsTheRetryFooterOrTheToast() throws Exception {
        BottomPlayerFragment player = openFirstRow();
        RecyclerView list = (RecyclerView) player.getView().findViewById(R.id.recyclelerview);
        // An over-quota reply to the next-page request is expected to give the footer error, as a
        // dropped one does.
        WebStandIn.overQuota = "pageToken=";
        scrollToBottom((NestedScrollView) player.getView().findViewById(R.id.player_scroll));
        await(() -> footerError(list, 10));

        // An over-quota reply to the related-videos request for a newly tapped row is expected to
        // raise the toast instead.
        WebStandIn.overQuota = "relatedToVideoId=";
        row(list, 2).performClick();
        await(() -> "Internet Connection Check !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesWhatThePlayerCached() throws Exception {
        openFirstRow();
        // The channel cache fills after the player loads, and the video list cache then holds
        // exactly one entry.
        await(() -> !VideoRepository.channelCache.isEmpty());
        assertEquals(1, VideoRepository.videoListCache.size());
        // clearCache is expected to empty both caches.
        VideoRepository.getInstance().clearCache();
        assertTrue(VideoRepository.videoListCache.isEmpty() && VideoRepository.channelCache.isEmpty());
    }

    /** Scrolls to the end and tells the scroll listeners, as the window does on its next draw. */
    static void scrollToBottom(NestedScrollView scroll) throws Exception {
        // A y far past the content asks for the end of the scroll range.
        scroll.scrollTo(0, 100000);
        // dispatchOnScrollChanged is reached through reflection with setAccessible, whatever its
        // declared access.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroll.getViewTreeObserver());
    }
}
