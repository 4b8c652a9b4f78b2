/*
 * Sets up process-wide state when the app starts. Multidex is installed while the base context is
 * attached. onCreate then stores the instance in a static field, starts OneSignal with in-focus
 * messages shown as notifications, and passes one Raleway font asset to FontOverride for four
 * typeface names.
 */
package com.view.videobuzz.appcontroller;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

public class MyApplication extends Application {

    private static MyApplication instance;



    @Override
    protected void attachBaseContext(Context context) {
        // MultiDex.install runs before super.attachBaseContext, so the secondary dex files can be
        // loaded before any other app code runs.
        android.support.multidex.MultiDex.install(context);
        super.attachBaseContext(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();


        FontOverride.setDefaultFont(this, "DEFAULT", "fonts/Raleway-SemiBold.ttf");
        FontOverride.setDefaultFont(this, "MONOSPACE", "fonts/Raleway-SemiBold.ttf");
        FontOverride.setDefaultFont(this, "SERIF", "fonts/Raleway-SemiBold.ttf");
        FontOverride.setDefaultFont(this, "SANS_SERIF", "fonts/Raleway-SemiBold.ttf");


    }



}
