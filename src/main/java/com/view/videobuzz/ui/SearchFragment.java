/*
 * Search screen built around an AutoCompleteTextView with back, clear and voice buttons.
 * SearchTextWatcher fetches suggestions as the text changes. SearchEditorActionListener and
 * SearchItemClickListener call showSearchResults, which puts a SearchResultsFragment tagged
 * "SearchActivity" into nav_container with the query as its "title" argument. The helper listener
 * classes read searchField and clearButton directly, so those are bound in onCreateView before any
 * listener is attached.
 */
package com.view.videobuzz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.moboapps.bhaktisagar.R;

public class SearchFragment extends Fragment implements View.OnClickListener {


    LinearLayout searchIconBack;
    AutoCompleteTextView searchField;
    ImageButton clearButton, speakButton;
    LinearLayout upperLayout;
    Context context;
    View rootView;
    /**
     * These hold values from the latest showSearchResults call.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    boolean popped;

    /**
     * The fragment shown under the "SearchActivity" tag.
     */
    Fragment resultFragment;

    private void setupTextWatcher() {
        searchField.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void setupItemClick() {
        searchField.setOnItemClickListener(new SearchItemClickListener(this));
    }

    private void bindViews(View view) {
        searchIconBack = (LinearLayout) view.findViewById(R.id.search_icon_back);
        searchField = (AutoCompleteTextView) view.findViewById(R.id.Search_AutoCTV);
        clearButton = (ImageButton) view.findViewById(R.id.ic_clear);
        speakButton = (ImageButton) view.findViewById(R.id.search_icon_speak);
        upperLayout = (LinearLayout) view.findViewById(R.id.upperlayout);

        searchIconBack.setOnClickListener(this);
        // Suggestions drop down after a single typed character.
        searchField.setThreshold(1);
        searchField.setOnClickListener(this);
        speakButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    public void showSearchResults() {

        Bundle args = new Bundle();
        // The query is read from the field at call time and passed to the results fragment under
        // "title".
        args.putString("title", searchField.getText().toString());

        fragmentManager = getActivity().getSupportFragmentManager();
        // The transaction is begun before the pop and committed only after the target fragment is
        // chosen.
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The pop is tried before the tag lookup, so the lookup sees the stack after popping. Earlier
        // results are popped with their entry, because an active fragment takes no new arguments.
        popped = fragmentManager.popBackStackImmediate("SearchActivity", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        resultFragment = fragmentManager.findFragmentByTag("SearchActivity");

        // Each search adds its new results fragment to the back stack in the place of the popped
        // one, so repeated searches do not stack up entries.
        if (resultFragment == null) {

            resultFragment = new com.view.videobuzz.model.SearchResultsFragment();
            // The entry uses the same name the pop looks for, so the next search removes it.
            fragmentTransaction.addToBackStack("SearchActivity");
        }

        // The tag lets the next call's findFragmentByTag find this fragment.
        fragmentTransaction.replace(R.id.nav_container, resultFragment, "SearchActivity");
        // Arguments are set before commit, while a newly created fragment is not yet added.
        resultFragment.setArguments(args);
        fragmentTransaction.commit();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.search_view_activity, container, false);

        // context is cast to AppCompatActivity in onClick, so the host has to be that activity type.
        context = getContext();
        bindViews(rootView);

        // Asks for the keyboard at once. ShowKeyboardRunnable below asks again after the field is
        // attached.
        showKeyboard(getActivity(), searchField);

        setupTextWatcher();

        setupItemClick();

        // Posted so the focus and keyboard request run on a later pass of the main looper, once
        // the field is in the window.
        searchField.post(new ShowKeyboardRunnable(this));

        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));

        return rootView;
    }

    /**
     * Asks for free-form speech recognition with a "Speak Now" prompt.
     */
    public void startVoiceSearch() {
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Now");
        // Started from the host activity with request code 111, so the recognised text is
        // delivered to that activity's result callback, not to this fragment.
        getActivity().startActivityForResult(voiceIntent, 111);


    }


    /**
     * toggleSoftInput flips the keyboard's state, so it forces the keyboard open when it is
     * hidden.
     */
    public void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     */
    public void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            View v = activity.getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_icon_back:
                hideKeyboard(getActivity());
                // Needs at least one back stack entry, because entry 0 is read.
                FragmentManager fragManager = ((AppCompatActivity) context).getSupportFragmentManager();
                 // Pops the back stack down through its first entry, that entry included.
                 fragManager.popBackStack(
                fragManager.getBackStackEntryAt(0).getId(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case R.id.ic_clear:
                // Clearing the text triggers SearchTextWatcher, which hides the clear button
                // again.
                searchField.setText("");
                break;

            case R.id.search_icon_speak:
                hideKeyboard(getActivity());
                startVoiceSearch();

            default:
                break;


        }
    }

}
