package com.view.videobuzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;
import com.view.videobuzz.ui.AppRun;
import com.view.videobuzz.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.WebStandIn;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppRun {

    @Test
    public void aDifferentStoreVersionBringsTheUpdateDialog() throws Exception {
        WebStandIn.publishedVersion = "2.0";
        MainActivity activity = launch();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A new version is available. Update to version 2.0 now.",
                ((TextView) dialog.findViewById(R.id.version_txt)).getText().toString());
        dialog.findViewById(R.id.update).performClick();
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.moboapps.bhaktisagar", store.getDataString());
        assertFalse(dialog.isShowing());
        closeApp();

        MainActivity again = launch();
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anEqualVersionOrAFailedStorePageBringsNoDialog() throws Exception {
        launch();
        drainTasks();
        assertNull(ShadowDialog.getLatestDialog());
        closeApp();

        WebStandIn.publishedVersion = "2.0";
        WebStandIn.drop = "/store/apps/details";
        launch();
        drainTasks();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
