/*
 * Picking a suggestion hides the keyboard and runs the search. AutoCompleteTextView has already
 * put the chosen text into the field, which showSearchResults reads.
 */
package com.view.videobuzz.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.hideKeyboard(fragment.getActivity());
        fragment.showSearchResults();
    }
}
