/*
 * Takes a list of suggestion strings and gives the search field a new ArrayAdapter over them, so
 * the dropdown shows the latest fetch.
 */
package com.view.videobuzz.ui;

import android.widget.ArrayAdapter;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.SuggestionCallback;

import java.util.ArrayList;

class SuggestionAdapterUpdater implements SuggestionCallback {
    final SearchTextWatcher watcher;

    SuggestionAdapterUpdater(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onSuggestions(ArrayList<String> result) {
        // Any exception while building or setting the adapter is dropped, and the previous adapter
        // stays in place.
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(watcher.fragment.getActivity(), R.layout.adapter_item, result);
            watcher.fragment.searchField.setAdapter(adapter);
        } catch (Exception e) {
        }
    }
}
