/*
 * Click handler that jumps the RecyclerView to position 0 without animation and hides the owning
 * listener's button; a null RecyclerView only skips the jump.
 */
package com.view.videobuzz.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final EndlessScrollListener parent;
    final RecyclerView recyclerView;

    ScrollToTopClickListener(EndlessScrollListener parent, RecyclerView recyclerView) {
        this.parent = parent;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        parent.scrollToTopButton.setVisibility(View.GONE);
    }
}
