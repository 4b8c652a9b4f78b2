/*
 * Posted by SearchFragment once its view is built. It focuses the search field as if touched and
 * asks the input method to show the keyboard for it, with no flags.
 */
package com.view.videobuzz.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final SearchFragment fragment;

    ShowKeyboardRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchField.requestFocusFromTouch();
        InputMethodManager lManager = (InputMethodManager) fragment.getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        lManager.showSoftInput(fragment.searchField, 0);
    }
}
