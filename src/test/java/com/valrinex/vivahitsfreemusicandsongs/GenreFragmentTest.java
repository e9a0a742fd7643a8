/*
 * Checks the Genres section. Its rows are sorted by name, and tapping a genre swaps in
 * HomeFragment filtered to that genre and logs the genre as a tracker action. Back then restores
 * the genre grid together with its title.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valrinex.vivahitsfreemusicandsongs.fragments.GenreFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GenreFragmentTest extends AppTest {

    @Test
    public void genreOpensItsStationsAndBackReturnsToTheGrid() {
        activity.onNavigationDrawerItemSelected(1);
        idle();
        assertTrue(shown() instanceof GenreFragment);
        // Six names in String order; only the first four rows are read through row().
        String[] sorted = {"Classical", "Dance", "Jazz", "News & Talk", "Pop", "Rock"};
        assertEquals(sorted.length, list().getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(sorted[i], ((TextView) row(i).findViewById(R.id.title)).getText().toString());
        }

        // Row 1 is Dance, whose code "dance" every filtered station must carry.
        row(1).performClick();
        idle();
        assertEquals("VivaHits | Dance", title().toString());
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(3, list().getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(station(i).genreList.contains("dance"));
        }
        // The tracker logs the tapped genre's code as the event action.
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains("action=dance"));

        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof GenreFragment);
        assertEquals("VivaHits | Genres", title().toString());
    }
}
