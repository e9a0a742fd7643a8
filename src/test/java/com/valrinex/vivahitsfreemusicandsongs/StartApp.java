/*
 * Launches MainActivity once with the ad proxy and a MediaPlayer shadow that accepts any url. It
 * prints the action bar title and each station's name, site, genres and favorite mark. Then it
 * renders the window into target/start.png. NATIVE graphics mode is what makes decor.draw paint
 * real pixels into the bitmap.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrinex.vivahitsfreemusicandsongs.adapters.ItemRecyclerViewAdapter;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import partnerads.PartnerAdServer;

/**
 * The host's part of starting the app, not a test: Robolectric launches MainActivity, this prints
 * the first screen and saves it as target/start.png. Run it with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PartnerAdServer adServer = PartnerAdServer.startAsProxy();
        // The host's MediaPlayer plays only the streams it is told of: let it play any url.
        ShadowMediaPlayer.setMediaInfoProvider(url -> new ShadowMediaPlayer.MediaInfo(600000, 500));

        // setup runs the activity through create, start, resume and visible before the looper is
        // idled.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the first frames: the Home section's transaction and layout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Reads the stations in list order, so the printout shows the order the Home screen uses.
        for (Station station : ((ItemRecyclerViewAdapter) list.getAdapter()).getItemList()) {
            System.out.println("  " + station.getName() + " | " + station.getSite() + " | "
                    + station.getGenresAsString() + (station.isFavorite() ? " | favorite" : ""));
        }

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the layout pass above must have run
        // first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Try-with-resources closes the file even when compress throws. The target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png");
        adServer.stop();
    }
}
