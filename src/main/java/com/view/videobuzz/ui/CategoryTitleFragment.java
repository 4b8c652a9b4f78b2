/*
 * Shows a page number as the text of the single button in the top_fragment layout.
 */
package com.view.videobuzz.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.moboapps.bhaktisagar.R;

/**
 * The framework recreates this fragment from a saved state through its no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class CategoryTitleFragment extends Fragment {

    Button button;
    int pageNumber;

    public CategoryTitleFragment() {
    }

    /**
     * The number is kept only in this field and not in an arguments Bundle, so an instance rebuilt
     * through the no-argument constructor shows 0.
     */
    public CategoryTitleFragment(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.top_fragment, container, false);

        button = (Button) v.findViewById(R.id.id_data);

        // String.valueOf is needed because setText given a bare int would treat it as a string
        // resource id.
        button.setText(String.valueOf(pageNumber));
        return v;
    }
}
