package com.bratevan.net;

/**
 * The legacy lifecycle bean (AndroidAnnotations @EBean): whether the app was restarted by the system
 * with no member loaded yet; the member store clears the flag when it gets its member.
 */
public class ActivityLifecycleProcessing {
    private static boolean restarted;

    public static void setRestarted(boolean value) {
        restarted = value;
    }
}
