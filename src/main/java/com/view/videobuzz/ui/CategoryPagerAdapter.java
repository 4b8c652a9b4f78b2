package com.view.videobuzz.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One CategoryVideoFragment page per search phrase, titled with the phrase.
 */
class CategoryPagerAdapter extends FragmentPagerAdapter {
    final String[] infoList;

    CategoryPagerAdapter(FragmentManager fragmentManager, String[] infoList) {
        super(fragmentManager);
        this.infoList = infoList;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryVideoFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return infoList.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return infoList[position];
    }
}
