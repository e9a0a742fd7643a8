/*
 * Hosts the radio app's main screen, where a navigation drawer swaps content fragments into the
 * container, a bottom in-app player follows radio playback, and a banner area shows ads. Station,
 * genre and featured lists are loaded once in onCreate into public lists. startPlaying registers a
 * fresh RadioManager listener whose started and stopped callbacks record mCurrentStation and show
 * or hide the player on the UI thread. Back presses switch on lastTabIndexes, which drawer
 * selection sets; from the home tab a partner ad dialog may be shown, counted per ad in shared
 * preferences, before the activity finishes. Analytics hits and ad loading are skipped when
 * devMode is true.
 */
package com.valrinex.vivahitsfreemusicandsongs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import co.mobiwise.library.radio.RadioListener;
import co.mobiwise.library.radio.RadioManager;

import com.valrinex.vivahitsfreemusicandsongs.api.GoldenAdServiceHelper;
import com.valrinex.vivahitsfreemusicandsongs.fragments.CreditFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.GenreFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.HomeFragment;
import com.valrinex.vivahitsfreemusicandsongs.fragments.MyAdDialogFragment;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;
import com.valrinex.vivahitsfreemusicandsongs.helpers.DataFilter;
import com.valrinex.vivahitsfreemusicandsongs.helpers.DataHelper;
import com.valrinex.vivahitsfreemusicandsongs.helpers.Utils;
import com.valrinex.vivahitsfreemusicandsongs.models.Genre;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Drawer positions map to these constants by ordinal through values()[position], so 0 is home,
     * 1 genre, 2 favorite and 3 credit. Reordering the constants changes which screen each drawer
     * row opens, and a position outside 0–3 throws ArrayIndexOutOfBoundsException.
     */
    public enum TabIndexes
    {
        HOME_TAB,
        GENRE_TAB,
        FAVORITE_TAB,
        CREDIT_TAB
    };
    /**
     * Last tab picked through the drawer; onBackPressed switches on it to decide where back leads.
     */
    TabIndexes lastTabIndexes;

    /**
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Set in onCreate; the static trackEventWithNameAndCategory and showPartnerAd reach the
     * tracker and fragment manager through it.
     */
    static MainActivity app;
    /**
     * Set once the partner ad dialog has been shown, so the next back press from home finishes
     * instead of showing it again.
     */
    boolean isLocalAdShown = false;

    /**
     * Used to store the last screen title. For use in {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;
    /**
     * These three lists are replaced, not appended to, by loadStations.
     */
    public ArrayList<Station> mItemStations = new ArrayList<>();
    public ArrayList<Genre> mItemGenres = new ArrayList<>();
    public ArrayList<Station> mFeaturedItemStations = new ArrayList<>();
    private Tracker mTracker;
    AdView admobAdView;
    RadioManager mRadioManager;
    /**
     * Set only when a stream actually starts; handleFavoriteClicked compares against it to keep
     * the player's favorite toggle in sync.
     */
    public Station mCurrentStation = null;

    com.facebook.ads.AdView facebookAdView;

    RelativeLayout inAppPlayerContainer;
    public TextView titleTextView;
    public ImageView imageView1;
    public ToggleButton playButton;
    public ToggleButton favToggleButton;
    public ImageButton shareButton;
    /**
     * When true, onCreate loads no ads and every tracking method returns without sending a hit.
     */
    boolean devMode = false;

    SharedPreferences sharedPreference;

    @Override
    protected  void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Assigned before anything else runs so the static tracking method can use this instance.
        app = this;

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();


        // Initializes the Mobile Ads SDK, which the AdMob banner used as the Facebook fallback
        // depends on.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // The same store keeps the partner ad counters.
        sharedPreference = getSharedPreferences(Constants.kSHARED_PREFERENCE, Context.MODE_PRIVATE);

        //-- setup radio manager
        mRadioManager = RadioManager.with(this);

        //-- setup drawer
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();

        // Fills mItemStations, mItemGenres and mFeaturedItemStations before the drawer is set up.
        loadStations();

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));


        // Must run before any playback callback, since manageInAppPlayer uses the views found
        // here.
        prepareInAppPlayer();
        if(!devMode) {

            //-- load ADS
            loadFacebookBanner();

            GoldenAdServiceHelper.getInstance().loadLocalAd(getApplicationContext());

        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    private void prepareInAppPlayer() {
        // The player starts hidden; only manageInAppPlayer with checked true shows it once a
        // stream starts.
        inAppPlayerContainer = (RelativeLayout) findViewById(R.id.inapp_player);
        inAppPlayerContainer.setVisibility(View.GONE);

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        favToggleButton = (ToggleButton) findViewById(R.id.fav_toggle_button);
        shareButton = (ImageButton) findViewById(R.id.share_button);
        playButton = (ToggleButton) findViewById(R.id.playButton);
        // The play toggle can only stop playback; starting goes through startPlaying, and the
        // resulting stopped callback hides the player again.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
            }
        });

        titleTextView.setText("");

    }

    @Override
    public void onNavigationDrawerItemSelected(int position)
    {
        // update the main content by replacing fragments

        Fragment fragment = null;
        String title = null;

        // For example, position 2 yields FAVORITE_TAB, which opens HomeFragment in favorites mode.
        TabIndexes tabIndex = TabIndexes.values()[position];
        lastTabIndexes = tabIndex;

        switch (tabIndex) {
            case HOME_TAB:
                fragment = HomeFragment.newInstance();
                title = getString(R.string.app_name)+" | "+getString(R.string.title_section1);
                break;
            case GENRE_TAB:
                fragment = GenreFragment.newInstance();
                title = getString(R.string.app_name)+" | "+getString(R.string.title_section2);
                break;
            case FAVORITE_TAB:
                // Only the favorites tab sends a screen hit from here.
                trackScreenWithName("Favorite Screen");
                fragment = HomeFragment.newInstance(true);
                title = getString(R.string.app_name)+" | "+getString(R.string.title_section3);
                break;
            case CREDIT_TAB:
                fragment = CreditFragment.newInstance();
                title = getString(R.string.app_name)+" | "+getString(R.string.title_section4);
                break;
        }

        // All four cases assign both title and fragment, so these checks pass for every tab.
        if(title != null)
        {
            handleTitle(title);
        }

        if (fragment != null)
        {
            // replace the fragment
            pushFragment(fragment);
        }
    }

    public void pushFragment(Fragment fragment)
    {
        FragmentManager managerFragment = getSupportFragmentManager();

        FragmentTransaction ft = managerFragment.beginTransaction();
        // The slide animation applies to the incoming and outgoing fragment in this replacement.
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
        ft.replace(R.id.container, fragment);
        // Allowing state loss keeps the commit from throwing IllegalStateException after the
        // activity's state is saved, at the cost of the change being dropped if the activity is
        // later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Sets mTitle to the bare section name, without the app name prefix used by
     * onNavigationDrawerItemSelected; restoreActionBar shows it.
     */
    public void onSectionAttached(int number)
    {
        TabIndexes tabIndex = TabIndexes.values()[number];
        switch (tabIndex)
        {
            case HOME_TAB:
                mTitle = getString(R.string.title_section1);
                break;
            case GENRE_TAB:
                mTitle = getString(R.string.title_section2);
                break;
            case FAVORITE_TAB:
                mTitle = getString(R.string.title_section3);
                break;
            case CREDIT_TAB:
                mTitle = getString(R.string.title_section4);
                break;
        }
    }

    public void handleTitle(String title)
    {
        if (mNavigationDrawerFragment != null)
        {
            mNavigationDrawerFragment.handleTitle(title);
        }
    }

    public void restoreActionBar()
    {

        ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }


    /**
     * Only station and radioUrl drive playback; the name, song and image values only feed the
     * notification.
     */
    public void startPlaying(final Station station, final int position, final String singerName, final String songName, final int smallImage, String radioUrl) {


        // Drops the listener from the previous call so only this station's callbacks drive the
        // player.
        mRadioManager.unregisterLastListener();
        // A running stream is stopped before the new URL is started.
        if(isPlaying())
            mRadioManager.stopRadio();

        mRadioManager.registerListener(new RadioListener() {
            @Override
            public void onRadioLoading() {
                // Called when radio station starts establishing its connection.
            }

            @Override
            public void onRadioConnected() {
                // Called when radio connected to stream
            }

            @Override
            public void onRadioStarted() {
                // Recorded only once the stream starts, so a stream that never starts leaves the
                // previous station in place.
                mCurrentStation = station;

                // View updates are posted to the main thread whatever thread the radio callback
                // arrives on.
                runOnUiThread(new Runnable() {
                    public void run() {
                        manageInAppPlayer(station, true);
                    }
                });

                // Called when radio started
                mRadioManager.updateNotification(singerName, songName, smallImage, smallImage);
            }

            @Override
            public void onRadioStopped() {
                // Called when radio stopped

                runOnUiThread(new Runnable() {
                    public void run() {
                        // Hides the player and unchecks play but leaves mCurrentStation as it was.
                        manageInAppPlayer(station, false);
                    }
                });
            }

            @Override
            public void onMetaDataReceived(String key, String value) {
                // Called when metadata received.
            }

            @Override
            public void onError() {
                // Called when error occurred while buffering or connection error eccoured.
            }

        });

        // Playback uses only radioUrl; nothing about the station is read to build the stream
        // address.
        mRadioManager.startRadio(radioUrl); //radio url needed

    }




    public void stopPlaying() {
        mRadioManager.stopRadio();
    }

    /**
     * Any exception from the manager is swallowed and reported as not playing.
     */
    public boolean isPlaying() {
        boolean result = false;
        try {
            result = mRadioManager.isPlaying();
        } catch (Exception e) {
        }
        return result;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects the radio manager each time the activity becomes visible, before the user can
        // start a station.
        mRadioManager.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Banners keep their web views and listeners until destroyed.
        if (facebookAdView != null) facebookAdView.destroy();
        // Both banners are destroyed because either one may have been created, depending on
        // whether the Facebook load failed.
        if (admobAdView != null) admobAdView.destroy();
        super.onDestroy();
    }



    public void loadStations() {


        // Featured stations are derived from this full list, so it must be loaded first.
        mItemStations = DataHelper.getInstance().getAllItems(this);

        mItemGenres = DataFilter.filterGenres(DataHelper.getInstance().getAllGenres(this));

        mFeaturedItemStations = DataFilter.filterFeaturedStations(mItemStations);
    }


    /**
     * checked controls visibility, the play toggle and image loading. A thumbnail is fetched only when the
     * player is shown and the thumb is non-empty; otherwise the placeholder is shown.
     */
    public void manageInAppPlayer(final Station item, boolean checked) {
        // Example: a started callback passes true, so the player appears with play checked; a
        // stopped callback passes false and hides it.
        inAppPlayerContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
        playButton.setChecked(checked);

        // With a null item only visibility and the play toggle change; title, image and buttons
        // keep their previous station.
        if(item != null) {

            titleTextView.setText(item.getName());
            if (!Utils.isEmptyString(item.getThumb()) && checked)
            {
                Glide.with(MainActivity.this)
                        .load(item.getThumb())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.empty_image)
                        .crossFade()
                        .into(imageView1);
            }
            else{

                // Clearing cancels any pending thumbnail load so a late result cannot overwrite
                // the placeholder.
                Glide.clear(imageView1);
                imageView1.setImageDrawable(getResources().getDrawable(R.drawable.empty_image));
            }


            //-- setup buttons
            favToggleButton.setChecked(item.isFavorite());


            // Listeners are rebound on each call so share and favorite act on the station last
            // passed in.
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClicked(item);

                }
            });

            favToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFavoriteClicked(item);
                }
            });

        }

    }

    /**
     * Only updates state when the toggled station has the same sid as the one playing; toggles for
     * other stations leave the player alone.
     */
    public void handleFavoriteClicked(Station station) {
        //update if mCurrentStation also does
        if(mCurrentStation != null && station.getSid() == mCurrentStation.getSid())
        {
            mCurrentStation.setFavorite(station.isFavorite());
            favToggleButton.setChecked(station.isFavorite());
        }
    }

    public void onFavoriteClicked(final Station item) {
        // The click is forwarded only when a HomeFragment fills the container; with the genre or
        // credit screen showing, nothing more happens.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if(fragment instanceof HomeFragment) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((HomeFragment) fragment).onFavoriteClicked(item);
                }
            });
        }
    }

    public void onShareClicked(Station item) {
        //share item
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        // The subject is the share_Body format filled with the station name, and the body is the
        // store URL.
        i.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.share_Body), item.getName()));
        i.putExtra(Intent.EXTRA_TEXT, Constants.PLAY_STORE_URL);
        startActivity(Intent.createChooser(i, getString(R.string.share_text)));

    }

    /////////////////////////////////////// ADS


    private void loadFacebookBanner() {
        // Creates a Facebook banner of 50dp height; onError falls back to AdMob.
        facebookAdView = new com.facebook.ads.AdView(this, "YOUR_FB_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container);

        // Add the ad view to your activity layout
        adContainer.removeAllViews();
        // Clearing first keeps a single banner in the container.
        adContainer.addView(facebookAdView);


        // Set a listener to get notified on changes or when the user interact with the ad.
        facebookAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("TAG", "error loading ad fb");
                // The AdMob banner replaces this view in the same container.
                loadAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.d("TAG", "success loading ad fb");

                trackEventWithName("FB Banner Ad Loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                trackEventWithName("FB Banner Ad Clicked");

            }
        });

        // Add test device hashes
        List<String> deviceHashedIds = Arrays.asList(
                "aef39fa84ab121ec6bd33c1e7be6ed93",
                "4841f06771a44eab4d9bf83d402aaea8",
                "1ff2d4468aeec3502bc1614059beee56"
        );
        // Registers these hashed device ids so they receive test ads.
        AdSettings.addTestDevices(deviceHashedIds);

        // Request an ad
        facebookAdView.loadAd();
    }


    public void loadAdmobBanner() {
        //-- Admob
        admobAdView = new AdView(this);
        admobAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        admobAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.ad_container);

        // Add the ad view to your activity layout
        adContainer.removeAllViews();
        adContainer.addView(admobAdView);
        // Each call builds a new AdMob view and request; the previous view is removed from the
        // container.
        admobAdView.loadAd(createAdmobAdRequest());

        // Set an ad listener to get notified when an ad has been loaded,
        // error loading an ad, etc.
        admobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdOpened() {
                // An ad opening is reported under the "Banner Ad Loaded" name, and leaving the app
                // as a click.
                trackEventWithName("Banner Ad Loaded");


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                trackEventWithName("Banner Ad Clicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

    }
    private AdRequest createAdmobAdRequest() {
        // Add test device hashes
        AdRequest.Builder builder = new AdRequest.Builder();

        // Devices added here receive test ads from AdMob.
        builder.addTestDevice("A31B89ECF3A50BA8FF50E8A2D04B685B")
                .addTestDevice("01E876BC0BFD32B5FE71ABEAA33B8E06")
                .addTestDevice("5EE6F85391DF4D42ED900ED10BC72E2F")
                .addTestDevice("4DB216BDCAAED8C6ABE708E5A8DCB912");

        return builder.build();
    }
    /////////////////////////////////////// ADS



    /////////////////////////////////////// GA TRACKING

    public void trackScreenWithName(String name)
    {
        // Sets the screen name on the tracker, then sends a screen view hit for it.
        if(!devMode) {
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void trackEventWithName(String name)
    {
        if(!devMode) {
            // Every event from this path is sent under the "Action" category.
            trackEventWithNameAndCategory(name, "Action");
        }
    }

    /**
     * Static so callers without an activity reference can send events; it reads devMode and the
     * tracker through app.
     */
    public static void trackEventWithNameAndCategory(String name, String category)
    {
        if(!app.devMode) {
            app.mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(name)
                    .build());
        }

    }

    /////////////////////////////////////// GA TRACKING

    @Override
    public void onBackPressed() {
        // Reads lastTabIndexes, which onNavigationDrawerItemSelected sets, to decide where back
        // leads.
        switch (lastTabIndexes)
        {
            case HOME_TAB:
                // From home, back either shows the partner ad or finishes the activity.
                showPartnerAd();
                break;
            case GENRE_TAB:

                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

               // A HomeFragment under the genre tab means a genre's station list is showing, so
               // back returns to the genre list; from the genre list itself, back goes to the home
               // tab.
               if(currentFragment instanceof HomeFragment)
               {
                   String title = getString(R.string.app_name)+" | "+getString(R.string.title_section2);
                   handleTitle(title);

                   pushFragment(GenreFragment.newInstance());

               }else {
                   mNavigationDrawerFragment.selectItem(0);
               }

                break;
            case FAVORITE_TAB:
                // Favorites and credits both return to drawer position 0, the home tab.
                mNavigationDrawerFragment.selectItem(0);
                break;
            case CREDIT_TAB:
                mNavigationDrawerFragment.selectItem(0);
                break;
        }
    }


    public void showPartnerAd() {

        // Finishes at once if the ad was already shown in this activity or the helper has no ad.
        if(isLocalAdShown || GoldenAdServiceHelper.getInstance().getGoldenAd() == null) {
            finish();
            return;
        }


        com.valrinex.vivahitsfreemusicandsongs.models.Ad currentAd = GoldenAdServiceHelper.getInstance().getGoldenAd();
        // Each ad keeps its own count under "gwAd" plus its id, starting at 0 when absent.
        int last_ad_counter = sharedPreference.getInt("gwAd"+currentAd.getAdId(), 0);

        // Example: a stored count of 5 becomes 6 and the dialog is shown; on a later visit the
        // count of 6 makes back finish straight away.
        if( last_ad_counter != 0 && last_ad_counter >= 6 )
        {
            finish();
        }
        else
        {
            last_ad_counter ++;
            savePreference("gwAd"+currentAd.getAdId(), last_ad_counter);

            //show dialog
            MyAdDialogFragment adDialogFragment = MyAdDialogFragment.newInstance();
            FragmentTransaction ft = app.getSupportFragmentManager().beginTransaction();
            adDialogFragment.show(ft, "dialog");

            // Marks the ad as shown so the next back press from home finishes.
            isLocalAdShown = true;
        }

    }

    public void savePreference(String key, int value)
    {
        // Save current counter for next time
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns only after the write, so the count is stored
        // before the dialog is dismissed.
        editor.commit();
    }
}
