/*
 * Starts the search when the Enter key or the IME Done action fires and the search field holds
 * text; an empty field gets a toast instead.
 */
package com.view.videobuzz.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for IME actions, so it is checked before its key code is read.
        if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            if (fragment.searchField.getText().toString().length() > 0) {
                fragment.showSearchResults();
            } else {
                Toast.makeText(fragment.getActivity(), "Enter Keyword first!" + fragment.searchField.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false marks the action as not consumed, so the default editor handling still
        // runs.
        return false;
    }
}
