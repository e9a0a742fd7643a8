/*
 * Checks the partner ad dialog shown on back from Home. Its image opens the store page of the
 * promoted package and logs display and click events, and its close button only dismisses it. Each
 * ad shows at most six times, counted in shared preferences under its id. The next start asks for
 * the ad after the last one shown.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.valrinex.vivahitsfreemusicandsongs.api.GoldenAdServiceHelper;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PartnerAdTest extends AppTest {

    DialogFragment dialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void backOnHomeShowsTheAdOnceAndItsImageOpensTheStore() throws Exception {
        // The dialog can appear only once the background fetch has stored an ad, so each test
        // waits first.
        waitForAd();
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        dialog().getView().findViewById(R.id.imageView).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.partner.example.weather", store.getDataString());
        assertNull(dialog());
        String hits = ShadowLog.getLogsForTag("Tracker").toString();
        assertTrue(hits, hits.contains("category=AdDisplay") && hits.contains("category=AdClick"));

        // A second back finishes the activity, because the ad is not offered again in the same
        // session.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonDismissesTheAd() throws Exception {
        waitForAd();
        activity.onBackPressed();
        idle();
        dialog().getView().findViewById(R.id.closeButton2).performClick();
        idle();
        assertNull(dialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void oneAdShowsAtMostSixTimes() throws Exception {
        int adId = waitForAd().getAdId();
        // "gwAd" plus the id holds the display count. At 6 the limit is reached, so back goes
        // straight to finishing.
        activity.savePreference("gwAd" + adId, 6);
        activity.onBackPressed();
        idle();
        assertNull(dialog());
        assertTrue(activity.isFinishing());

        activity = launch();
        activity.savePreference("gwAd" + adId, 5);
        activity.onBackPressed();
        idle();
        assertFalse(activity.isFinishing());
        // Showing the ad once more raised the stored count from 5 to 6.
        assertEquals(6, activity.getSharedPreferences(Constants.kSHARED_PREFERENCE, 0).getInt("gwAd" + adId, 0));
    }

    @Test
    public void nextStartAsksForTheAdAfterTheLastShownAndAFailedFetchKeepsIt() throws Exception {
        waitForAd();
        activity.onBackPressed();
        idle();

        // Cleared so that waitForAd waits for the second launch's fetch.
        GoldenAdServiceHelper.getInstance().setGoldenAd(null);
        activity = launch();
        // Having shown ad 3, the next start receives ad 5.
        assertEquals(5, waitForAd().getAdId());

        // With the server stopped the fetch fails, and the ad already held, 5, stays in place.
        adServer.stop();
        GoldenAdServiceHelper.getInstance().fetchGoldenAd(GoldenAdServiceHelper.GOLDEN_CURRENT_APP_ID, 5);
        assertEquals(5, GoldenAdServiceHelper.getInstance().getGoldenAd().getAdId());
    }
}
