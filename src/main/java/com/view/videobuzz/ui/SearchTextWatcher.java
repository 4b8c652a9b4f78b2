/*
 * On each edit of the search field, this toggles the clear button and starts a suggestion fetch
 * for the encoded text. The results come back through SuggestionAdapterUpdater, which puts them
 * into the field's dropdown.
 */
package com.view.videobuzz.ui;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.view.videobuzz.SuggestionFetcher;
import com.view.videobuzz.util.VideoUtils;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString().trim();
        // The query is URL-encoded but for its spaces, which become '+' before it is appended to
        // the suggestion URL.
        query = Uri.encode(query, " ");
        // Example: "a&b c" encodes to "a%26b c" and then becomes "a%26b+c".
        query = query.replace(" ", "+");
        String url = VideoUtils.suggestUrl + query;
        // The field's trimmed text is checked, so whitespace-only input hides the clear button.
        if (fragment.searchField.getText().toString().trim().length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
        }

        // A fetch is started on every change, including the empty query left after the field is
        // cleared.
        new SuggestionFetcher(url, new SuggestionAdapterUpdater(this));
    }
}
