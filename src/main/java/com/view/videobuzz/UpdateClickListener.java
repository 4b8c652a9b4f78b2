package com.view.videobuzz;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page and closes the update dialog.
 */
class UpdateClickListener implements View.OnClickListener {
    final VersionCheckTask task;

    UpdateClickListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        // The package name comes from the running context, so the page always matches the
        // installed application id.
        task.context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + task.context.getPackageName())));
        // If no activity can handle the intent, startActivity throws and the dialog is not
        // dismissed.
        task.dialog.dismiss();
    }
}
