/*
 * Exercises a station row end to end. It checks the row's bindings, playback started from a tap
 * and stopped from the player bar, and the favorite toggle in both the row and the bar. It follows
 * that favorite across a restart into the Favorites list and checks the share, report and site
 * intents. positionOf maps a sid to its current list position, because the Home list is ordered by
 * language rather than by sid.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valrinex.vivahitsfreemusicandsongs.helpers.DataHelper;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import org.junit.Test;

public class StationRowsTest extends AppTest {

    /**
     * Loops without an upper bound; for an absent sid, station(i) eventually runs past the list
     * and throws.
     */
    int positionOf(int sid) {
        for (int i = 0; ; i++) {
            if (station(i).getSid() == sid) return i;
        }
    }

    @Test
    public void homeListsDeviceLanguageFirstAndShowsEachRow() {
        // The first four of the twelve stations are English, the language Robolectric reports for
        // the device, and the others follow.
        for (int i = 0; i < 12; i++) {
            assertEquals(i < 4, station(i).getLang().equals("en"));
        }
        View row = row(0);
        Station station = station(0);
        TextView site = (TextView) row.findViewById(R.id.domainTextView);
        assertEquals(station.getName(), ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(station.getGenresAsString(), ((TextView) row.findViewById(R.id.genreTextView)).getText().toString());
        // The site text is drawn underlined through the paint flag, marking it as a link.
        assertTrue((site.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        // The playing indicator stays hidden while nothing plays.
        assertEquals(View.GONE, row.findViewById(R.id.gifView).getVisibility());
        // The placeholder image is checked only when the first station has no thumbnail.
        if (station.getThumb().isEmpty()) {
            ImageView image = (ImageView) row.findViewById(R.id.imageView1);
            assertEquals(R.drawable.empty_image, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tappingARowPlaysItAndThePlayToggleStopsIt() {
        row(0).performClick();
        idle();
        View bar = activity.findViewById(R.id.inapp_player);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // titleTextView here is the player bar's field on the activity, not the row's own title.
        assertEquals(station(0).getName(), activity.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.gifView).getVisibility());
        assertTrue(activity.isPlaying());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification carries the playing station's name as its title.
        assertEquals(station(0).getName(), shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));

        row(1).performClick();
        idle();
        assertEquals(station(1).getName(), activity.titleTextView.getText().toString());
        // Starting row 1 moves the indicator, so only the playing row shows gifView.
        assertEquals(View.GONE, row(0).findViewById(R.id.gifView).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.gifView).getVisibility());

        // The bar's play toggle stays checked while playing. Clicking it stops playback and hides
        // the bar.
        assertTrue(activity.playButton.isChecked());
        activity.playButton.performClick();
        idle();
        assertFalse(activity.isPlaying());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void favoritesAreKeptAndListed() {
        Station first = station(0);
        ((ToggleButton) row(0).findViewById(R.id.favToggleButton)).performClick();
        // The row toggle updates the same Station object that the list holds.
        assertTrue(first.isFavorite());

        // From the player bar too.
        row(1).performClick();
        idle();
        // Two clicks on the bar toggle show that it both sets and clears the flag of the station
        // playing.
        activity.favToggleButton.performClick();
        idle();
        assertTrue(station(1).isFavorite());
        activity.favToggleButton.performClick();
        idle();
        assertFalse(station(1).isFavorite());

        // A restart reads the stations again and finds the favorite.
        activity.finish();
        DataHelper.setInstance(new DataHelper());
        activity = launch();
        activity.onNavigationDrawerItemSelected(2);
        idle();
        // Only the first station is still a favorite, because station 1 was cleared again above.
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(first.getSid(), station(0).getSid());
        // text_empty is shown only while the list has no rows.
        assertEquals(View.GONE, activity.findViewById(R.id.text_empty).getVisibility());

        // Unfavorited in Favorites, it leaves the list.
        ((ToggleButton) row(0).findViewById(R.id.favToggleButton)).performClick();
        // Unfavoriting inside Favorites refreshes the list right away.
        idle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_empty).getVisibility());
    }

    @Test
    public void shareReportAndSiteOpenTheirIntents() {
        Station station = station(0);
        row(0).findViewById(R.id.shareButton).performClick();
        // Share opens a chooser whose subject names the station.
        assertEquals("Listening to " + station.getName() + " on VivaHits", chosen().getStringExtra(Intent.EXTRA_SUBJECT));

        row(0).performClick();
        idle();
        activity.shareButton.performClick();
        // The station plays first so that the player bar, and its share button, are on screen.
        assertTrue(chosen().getStringExtra(Intent.EXTRA_SUBJECT).contains(station.getName()));

        row(0).findViewById(R.id.reportButton).performClick();
        // The report text joins the sid and the name with " - ".
        assertEquals("Feedback about " + station.getSid() + " - " + station.getName(),
                chosen().getStringExtra(Intent.EXTRA_TEXT));

        // Smooth Jazz Lounge (sid 3) has no site: tapping it does nothing.
        row(positionOf(1)).findViewById(R.id.domainTextView).performClick();
        // The tap on sid 1's site link queued a view intent for that station's site.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://citypop.radio.example", site.getDataString());
        row(positionOf(3)).findViewById(R.id.domainTextView).performClick();
        // The previous call already took the site intent off the queue, so null here means the tap
        // on sid 3 started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
