/*
 * Closes the update dialog held by its VersionCheckTask when the cancel button is tapped, and
 * leaves the rest of the task's state alone.
 */
package com.view.videobuzz;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final VersionCheckTask task;

    CancelClickListener(VersionCheckTask task) {
        this.task = task;

    }

    @Override
    public void onClick(View view) {
        task.dialog.dismiss();
    }
}
