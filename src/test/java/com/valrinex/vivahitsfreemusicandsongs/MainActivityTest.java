/*
 * Covers start-up and navigation of MainActivity. It checks the initial Home screen with twelve
 * stations, a hidden player and a single banner, and the fragment and title behind each drawer
 * row. It also checks that back returns Home from Favorites and Credits without finishing, and
 * that screen names reach the Tracker log.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrinex.vivahitsfreemusicandsongs.fragments.CreditFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.GenreFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsHomeWithStationsAndTheBanner() throws Exception {
        assertEquals("VivaHits | Home", title().toString());
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(12, list().getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.inapp_player).getVisibility());

        // The Facebook banner fails here, so the AdMob one takes the container.
        LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.ad_container);
        // Exactly one banner may sit in the container once start-up has settled.
        assertEquals(1, adContainer.getChildCount());
        assertTrue(adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // The first fetch at start must yield the ad with id 3.
        assertEquals(3, waitForAd().getAdId());
    }

    @Test
    public void drawerRowsShowTheirSections() {
        ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
        String[] sections = {"Home", "Genres", "Favorites", "Credits"};
        // Favorites reuses HomeFragment with another list, so two positions expect the same class.
        Class<?>[] fragments = {HomeFragment.class, GenreFragment.class, HomeFragment.class, CreditFragment.class};
        assertEquals(4, drawer.getCount());
        // Runs from 3 down to 0, so every click changes the shown section; a first click on Home
        // would change nothing.
        for (int i = 3; i >= 0; i--) {
            assertEquals(sections[i], ((TextView) drawer.getChildAt(i)).getText().toString());
            // getChildAt works here because all four drawer rows are laid out after launch.
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            idle();
            assertEquals("VivaHits | " + sections[i], title().toString());
            assertEquals(fragments[i], shown().getClass());
        }
    }

    @Test
    public void backReturnsHomeFromOtherSections() {
        for (int section = 2; section <= 3; section++) {
            activity.onNavigationDrawerItemSelected(section);
            idle();
            activity.onBackPressed();
            idle();
            assertEquals("VivaHits | Home", title().toString());
            assertTrue(shown() instanceof HomeFragment);
            // A running activity shows that back was handled as navigation rather than as leaving
            // the app.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void screenViewsAndEventsReachTheTracker() {
        activity.onNavigationDrawerItemSelected(1);
        idle();
        activity.onNavigationDrawerItemSelected(2);
        idle();
        String hits = ShadowLog.getLogsForTag("Tracker").toString();
        assertTrue(hits, hits.contains("screenName=Genre Screen"));
        assertTrue(hits, hits.contains("screenName=Favorite Screen"));
    }
}
