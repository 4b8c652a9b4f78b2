package com.view.videobuzz.listener;

/**
 * Callback for search suggestions: one call per suggestion string, then onFinished when the list
 * is done.
 */
public interface SuggestionListener {
    void onSuggestion(String suggestion);
    void onFinished();
}
