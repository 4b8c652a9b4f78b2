/*
 * Fetches suggestions on a background thread as soon as it is constructed, because the constructor
 * calls execute with the query as the only parameter. doInBackground hands that parameter to
 * fetchSuggestions, and onPostExecute passes the result to deliverSuggestions on the main thread.
 */
package com.view.videobuzz;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SuggestionFetcher extends AsyncTask {
    String query;
    OkHttpClient client;
    String response;
    List<String> suggestions;
    SuggestionCallback listener;

    public SuggestionFetcher(String query, SuggestionCallback listener) {
        client = new OkHttpClient();
        this.query = query;
        this.listener = listener;
        execute(new String[]{query});
    }

    protected List<String> fetchSuggestions(String... params) {
        // Spaces become '+' after trimming, so " om jai " becomes "om+jai", and that string itself
        // is used as the request URL.
        params[0] = params[0].trim().replace(" ", "+");
        try {
            Request.Builder request = new Request.Builder();
            request.url(params[0]);

            Request call = request.build();

            response = client.newCall(call).execute().body().string();

            suggestions = new ArrayList<>();
            // Element 1 of the top-level array is read as a list of entries, and the first element
            // of each entry is kept as text; any network or parse failure returns null instead.
            JSONArray array = new JSONArray(response).getJSONArray(1);
            for (int z = 0; z < array.length(); z++) {
                JSONArray suggestion = array.getJSONArray(z);
                for (int i = 0; i < 1; i++) {

                    String item = suggestion.get(0).toString();
                    suggestions.add(item);
                }
            }
            return suggestions;
        } catch (Exception e) {
            return null;

        }
    }

    protected void deliverSuggestions(List<String> strings) {
        super.onPostExecute(strings);
        // A null result, or one with zero or one entries, reaches no callback.
        if (strings != null && strings.size() > 1) {
            listener.onSuggestions((ArrayList<String>) strings);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchSuggestions((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverSuggestions((List<String>) o);
    }
}
