/*
 * Base class for the app-level tests. Each test gets a new DataHelper, a cleared ad, a proxy ad
 * server, a MediaPlayer shadow that accepts any url and a launched MainActivity. Subclasses drive
 * the activity and read its state through the helpers, which find the shown fragment, the action
 * bar title, the station list and its rows. idle must follow any action that posts work to the
 * main looper, because Robolectric's paused looper otherwise leaves transactions and callbacks
 * pending. waitForAd polls because the ad fetch runs off the main thread.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrinex.vivahitsfreemusicandsongs.adapters.ItemRecyclerViewAdapter;
import com.valrinex.vivahitsfreemusicandsongs.api.GoldenAdServiceHelper;
import com.valrinex.vivahitsfreemusicandsongs.helpers.DataHelper;
import com.valrinex.vivahitsfreemusicandsongs.models.Ad;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import partnerads.PartnerAdServer;

/**
 * Starts the app as the start does, in a new process each test: the partner ad server stand-in as
 * the HTTP proxy, MediaPlayer allowed to play any stream, MainActivity launched.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    PartnerAdServer adServer;
    MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Replaced before launch, so the activity reads station data through a new helper instead
        // of one left over from an earlier test.
        DataHelper.setInstance(new DataHelper());
        // Clearing the ad makes waitForAd wait for this launch's fetch rather than return an
        // earlier test's ad.
        GoldenAdServiceHelper.getInstance().setGoldenAd(null);
        // Stopped again in stopServer after every test.
        adServer = PartnerAdServer.startAsProxy();
        // Every url reports a 600000 ms duration and a 100 ms preparation delay, so playback is
        // prepared within one idle() second.
        ShadowMediaPlayer.setMediaInfoProvider(url -> new ShadowMediaPlayer.MediaInfo(600000, 100));
        activity = launch();
    }

    @After
    public void stopServer() {
        adServer.stop();
    }

    static MainActivity launch() {
        // setup runs create, start, postCreate, resume and visible in that order.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return started;
    }

    /** Runs what the main thread has to do for a second: transactions, layout, player callbacks. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    CharSequence title() {
        return activity.getSupportActionBar().getTitle();
    }

    RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    Station station(int position) {
        // The cast to ItemRecyclerViewAdapter holds only while a station list is shown.
        return ((ItemRecyclerViewAdapter) list().getAdapter()).getItemList().get(position);
    }

    /** The row, scrolled into view and laid out. */
    View row(int position) {
        list().scrollToPosition(position);
        idle();
        // Scrolling first matters because findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The intent inside the chooser that the activity started last. */
    Intent chosen() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Waits for the partner ad that the start fetches in the background. */
    static Ad waitForAd() throws InterruptedException {
        // Polls every 100 ms for at most 100 rounds, about ten seconds, before the assert below
        // fails.
        for (int i = 0; i < 100 && GoldenAdServiceHelper.getInstance().getGoldenAd() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(GoldenAdServiceHelper.getInstance().getGoldenAd());
        return GoldenAdServiceHelper.getInstance().getGoldenAd();
    }
}
