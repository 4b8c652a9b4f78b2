package com.view.videobuzz.ui;

import android.support.v4.view.ViewPager;

/**
 * Shows the selected page's number above the pages.
 */
class PageNumberListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    PageNumberListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPageNumber(position);
    }
}
