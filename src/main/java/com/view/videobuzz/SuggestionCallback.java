/*
 * Receives the suggestion strings, but only once a fetch yields more than one.
 */
package com.view.videobuzz;

import java.util.ArrayList;

public interface SuggestionCallback {
    void onSuggestions(ArrayList<String> results);
}
