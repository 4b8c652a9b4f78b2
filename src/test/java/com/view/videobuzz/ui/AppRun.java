package com.view.videobuzz.ui;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.moboapps.bhaktisagar.R;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import standin.WebStandIn;

/**
 * Starts the stand-in services and the app as a user does, from the manifest's launcher activity,
 * and waits for replies that arrive on the main looper.
 */
public abstract class AppRun {

    static ActivityController<? extends MainActivity> controller;

    @Before
    public void startStandIn() throws Exception {
        WebStandIn.start();
        WebStandIn.drop = null;
        WebStandIn.overQuota = null;
        WebStandIn.publishedVersion = "1.0";
    }

    @After
    public void closeApp() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    public static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends MainActivity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class);
        // A shown window is visible and has the focus, as on a device.
        controller = Robolectric.buildActivity(activityClass, launcher).setup().windowFocusChanged(true);
        View window = controller.get().getWindow().getDecorView();
        window.getViewRootImpl().dispatchAppVisibility(true);
        await(() -> window.getWindowVisibility() == View.VISIBLE);
        return controller.get();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock and frames included, until the condition holds, for at most 20 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Waits until the AsyncTasks queued so far have run and delivered their results. */
    public static void drainTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await();
        idle();
    }

    public static CategoryVideoFragment page(MainActivity activity, int categoryId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryVideoFragment && ((CategoryVideoFragment) fragment).categoryId == categoryId) {
                return (CategoryVideoFragment) fragment;
            }
        }
        return null;
    }

    /** The first page of the home, once its first reply has been shown. */
    public static CategoryVideoFragment firstPage() throws Exception {
        CategoryVideoFragment page = page(launch(), 0);
        await(() -> page.adapter.getItemCount() > 0);
        return page;
    }

    /** The row at the position, once it is laid out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the footer row at the position is laid out and shows its error area. */
    static boolean footerError(RecyclerView list, int position) {
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(position);
        return footer != null && footer.itemView.findViewById(R.id.loadmore_errorlayout).getVisibility() == View.VISIBLE;
    }

    /** Each laid-out row's title and duration, one line each. */
    public static String rowsText(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.title);
            TextView duration = (TextView) row.findViewById(R.id.video_dutation_text);
            if (title != null) {
                text.append(title.getText()).append(" | ").append(duration.getText()).append('\n');
            }
        }
        return text.toString();
    }
}
