/*
 * Checks that DataFilter.filterFeaturedStations, given 45 stations whose first five are English
 * and the rest French, and with no station in the default Japanese language, returns the English
 * stations first and then the non-English ones from the first 30 of the input.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

import static org.junit.Assert.assertEquals;

import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataFilterTest {
    /**
     * Tests change the JVM's default locale, so the starting one is kept here and restored after
     * each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void featuredFallsBackToEnglishThenTakesOthersFromTheFirst30() throws Exception {
        Locale.setDefault(Locale.JAPANESE);
        ArrayList<Station> stations = new ArrayList<>();
        for (int sid = 0; sid < 45; sid++) {
            JSONObject entry = new JSONObject().put("sid", sid).put("name", "s" + sid).put("url", "u")
                    .put("lang", sid < 5 ? "en" : "fr").put("genres", new JSONArray());
            stations.add(new Station(entry, RuntimeEnvironment.getApplication()));
        }

        ArrayList<Station> featured = DataFilter.filterFeaturedStations(stations);

        int othersInFirst30 = 0;
        for (Station station : stations.subList(0, 30)) {
            if (!station.getLang().equals("en")) othersInFirst30++;
        }
        // With sids 5 to 29 in French, othersInFirst30 is 25, so 30 featured stations are
        // expected.
        assertEquals(5 + othersInFirst30, featured.size());
        for (int i = 0; i < featured.size(); i++) {
            assertEquals(i < 5 ? "en" : "fr", featured.get(i).getLang());
        }
    }
}
