/*
 * Covers the search screen opened from the action bar: the keyboard, suggestions, the clear
 * button, submitting by the editor action or Enter, voice input, results paging and retry, the
 * back stack, and opening a result in the player. openSearch, top and results are the shared
 * helpers: top reads whatever fragment is in nav_container, and results waits until the shown
 * SearchResultsFragment's list holds the expected number of rows. Suggestions come from
 * AsyncTasks, so each change of the typed text is followed by drainTasks before the popup or
 * adapter is checked.
 */
package com.view.videobuzz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.model.SearchResultsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppRun {

    /** Taps the action bar's "Search". */
    static SearchFragment openSearch(MainActivity activity) {
        // The action bar remakes its menu on a coming frame whenever the fragments change.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ArrayList<View> found = new ArrayList<>();
        // Collects the action bar views whose text is "Search" and clicks the first one found.
        activity.findViewById(android.support.v7.appcompat.R.id.action_bar).findViewsWithText(found, "Search", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
        return (SearchFragment) top(activity);
    }

    static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_container);
    }

    /** The shown results list, once it holds the given number of rows. */
    static RecyclerView results(MainActivity activity, int rows) throws InterruptedException {
        idle();
        RecyclerView list = (RecyclerView) ((SearchResultsFragment) top(activity)).getView().findViewById(R.id.recyclelerview);
        // The count must match exactly, footer included when the list has a further page.
        await(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void searchOpensWithTheKeyboardSuggestsClearsAndCloses() throws Exception {
        MainActivity activity = launch();
        // The back icon is expected to close search, leaving nav_container empty.
        openSearch(activity).searchIconBack.performClick();
        idle();
        assertNull(top(activity));

        SearchFragment search = openSearch(activity);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opening search is expected to show the soft keyboard, with the clear button hidden while
        // the field is empty.
        assertTrue(Shadows.shadowOf(keyboard).isSoftInputVisible());
        assertEquals(View.GONE, search.clearButton.getVisibility());
        search.searchField.setText("black holes");
        drainTasks();
        // This text is expected to get no suggestion adapter.
        assertNull(search.searchField.getAdapter());
        // With the suggestion request dropped, typing still leaves no adapter, while the clear
        // button appears because the field has text.
        WebStandIn.drop = "/complete/search";
        search.searchField.setText("guitar");
        drainTasks();
        assertNull(search.searchField.getAdapter());
        WebStandIn.drop = null;
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.clearButton.performClick();
        assertEquals("", search.searchField.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());

        // Types one letter at a time, draining the tasks after each change so every request runs
        // before the next text is set.
        for (String typed : new String[] {"g", "gu", "gui"}) {
            search.searchField.setText(typed);
            drainTasks();
        }
        await(() -> search.searchField.isPopupShowing());
        assertEquals("guitar lessons: first three chords", search.searchField.getAdapter().getItem(0));
        search.searchField.setListSelection(0);
        // Completing with the first suggestion submits it, and its results list holds one row.
        search.searchField.performCompletion();
        results(activity, 1);
        // The results fragment receives the submitted text as its "title" argument.
        assertEquals("guitar lessons: first three chords", ((SearchResultsFragment) top(activity)).getArguments().getString("title"));
    }

    @Test
    public void submittedTextShowsItsResultsWithPagingAndEmptyTextWarns() throws Exception {
        MainActivity activity = launch();
        SearchFragment search = openSearch(activity);
        // Submitting an empty field warns with a toast and keeps the search screen on top.
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Enter Keyword first!", ShadowToast.getTextOfLatestToast());
        assertSame(search, top(activity));

        search.searchField.setText("cooking recipes");
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Eleven rows: ten results plus the footer, which pages and retries as the home list does.
        RecyclerView list = results(activity, 11);
        WebStandIn.drop = "pageToken=";
        list.scrollBy(0, 100000);
        await(() -> footerError(list, 10));
        WebStandIn.drop = null;
        row(list, 10).findViewById(R.id.loadmore_retry).performClick();
        await(() -> list.getAdapter().getItemCount() == 12);

        // Back from the results is expected to return to the same SearchFragment instance.
        activity.onBackPressed();
        idle();
        assertSame(search, top(activity));
        search.searchField.setText("travel vlog");
        // The Enter key submits as the editor action does.
        search.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("travel vlog", ((SearchResultsFragment) top(activity)).getArguments().getString("title"));
        results(activity, 6);

        // A search opened over the results replaces them, and back still returns to the first one.
        SearchFragment again = openSearch(activity);
        again.searchField.setText("lab hour");
        again.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        results(activity, 4);
        activity.onBackPressed();
        idle();
        assertSame(search, top(activity));

        // The field still holds "travel vlog", so this submit sends that query, whose over-quota
        // reply is expected to raise the toast.
        WebStandIn.overQuota = "/youtube/v3/search?";
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Internet Connection Check !".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSpeakButtonAsksForSpeechAndSearchesTheFirstResult() throws Exception {
        MainActivity activity = launch();
        SearchFragment search = openSearch(activity);
        search.speakButton.performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The speech request is started with request code 111.
        assertEquals(111, request.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());

        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("science explained", "science explain")));
        // The recognizer's list is delivered as the result; only its first entry is expected in
        // the field and searched.
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, spoken);
        assertEquals("science explained", search.searchField.getText().toString());
        results(activity, 5);
    }

    @Test
    public void aSearchResultOpensThePlayer() throws Exception {
        MainActivity activity = launch();
        SearchFragment search = openSearch(activity);
        search.searchField.setText("lab hour");
        search.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Row 1 of the "lab hour" results is expected to open the player on sc02.
        row(results(activity, 4), 1).performClick();
        idle();
        assertEquals("sc02", ((BottomPlayerFragment) top(activity)).videoId);
    }
}
