/*
 * Stand-in (stubs/) for the Google Analytics SDK, which no registry here serves and which is not
 * rebuilt: only the members that MainActivity and AnalyticsApplication call.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Logs each hit under the tag "Tracker" instead of sending it. */
public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("trackingId", trackingId);
        if (screenName != null) {
            hit.put("screenName", screenName);
        }
        Log.i("Tracker", hit.toString());
    }
}
