package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal 3 push SDK, which is not served with its dependencies. It keeps what
 * MyApplication gives it and sends nothing.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    static Builder builder;

    public static Builder startInit(Context context) {
        builder = new Builder(context);
        return builder;
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption displayOption;
        boolean initialized;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public void init() {
            // Only flags the call; the real SDK registers for push.
            initialized = true;
        }
    }
}
