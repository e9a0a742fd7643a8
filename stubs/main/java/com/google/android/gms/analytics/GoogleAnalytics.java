/*
 * Stand-in (stubs/) for the Google Analytics SDK, which no registry here serves and which is not
 * rebuilt: only the members that MainActivity and AnalyticsApplication call.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    /**
     * Ignores the context, which the SDK uses to set itself up.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
