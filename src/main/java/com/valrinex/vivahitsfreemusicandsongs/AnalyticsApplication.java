/*
 * Builds the app-wide analytics Tracker on first request and hands that same instance to every
 * later caller.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * Holds the one analytics Tracker of the app.
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so that two threads asking at once cannot each build a tracker: the first call
     * creates it and later calls return the stored one.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
        }
        return mTracker;
    }
}
