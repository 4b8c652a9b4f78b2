/*
 * Click handler that smoothly scrolls the owning listener's NestedScrollView back to its top,
 * reading that field at click time.
 */
package com.view.videobuzz.util;

import android.view.View;

class NestedScrollTopClickListener implements View.OnClickListener {
    final NestedScrollListener parent;

    NestedScrollTopClickListener(NestedScrollListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.scrollView.smoothScrollTo(0, 0);
    }
}
