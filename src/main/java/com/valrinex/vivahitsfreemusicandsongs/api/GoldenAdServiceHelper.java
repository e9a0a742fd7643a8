/*
 * Fetches one partner ad from a web endpoint, keeps it on a shared singleton and prefetches its
 * image into Glide's cache. loadLocalAd reads the last saved ad id from preferences and starts a
 * background task that calls fetchGoldenAd with GOLDEN_CURRENT_APP_ID (9) and that id, then caches
 * the image if an ad is held. saveLastRequestedApp writes the held ad's id back so the next
 * request reports it as last_id; it stores nothing while no ad is held. A static helper compares
 * two dates by calendar day.
 */
package com.valrinex.vivahitsfreemusicandsongs.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.valrinex.vivahitsfreemusicandsongs.models.Ad;
import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldenAdServiceHelper {
    Ad goldenAd;
    private static volatile GoldenAdServiceHelper instance;
    /**
     * The volatile field lets callers skip the lock once the instance exists; the second null
     * check inside the lock keeps two threads that both saw null from each creating one.
     */
    public static GoldenAdServiceHelper getInstance() {
        if (instance == null) { //if there is no instance available... create new one
            synchronized (GoldenAdServiceHelper.class) {
                if (instance == null) instance = new GoldenAdServiceHelper();
            }
        }
        return instance;
    }

    public static final String AD_URL = "http://partnerads.example/apps/golden-partner-ads.php?last_id=%s&current_id=%s";

    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String GOLDEN_LAST_APP_ID = "GOLDEN_LAST_APP_ID" ;
    public static final String GOLDEN_AD__LAST_UPDATE = "GOLDEN_AD__LAST_UPDATE" ;
    public static final int GOLDEN_CURRENT_APP_ID = 9;

    /**
     * Blocking network call, so it must run off the main thread, as the task below does. For
     * example, (9, -1) requests last_id=-1&current_id=9. The stored ad is replaced only when the
     * response parses as JSON; otherwise the previous ad stays.
     */
    public void fetchGoldenAd(int currentId, int lastShownId) {

        String targetURL = String.format(AD_URL, lastShownId, currentId);
        Log.d("TAG", targetURL);
        try {
            String resp = RESTLoader.executeGet(targetURL, null);
            if (resp != null) {
                JSONObject respObj;
                try {
                    respObj = new JSONObject(resp);
                    if (respObj != null) {
                        goldenAd = new Ad(respObj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    public void loadLocalAd(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // -1 is the default before any ad id has been saved.
        int lastShownId = sharedpreferences.getInt(GOLDEN_LAST_APP_ID, -1);

        try {
            // Any exception from starting the task is ignored, leaving whatever ad is already
            // held.
            new QueryGoldenAdTask(context).execute(GoldenAdServiceHelper.GOLDEN_CURRENT_APP_ID, lastShownId);
        }catch (Exception e) {}

    }

    private class QueryGoldenAdTask extends AsyncTask<Integer, Void, Void> {
        Context context;
        public QueryGoldenAdTask(Context context) {
            this.context = context;
        }
        @Override
        protected Void doInBackground(Integer... args) {

            int currentId = args[0];
            int lastShownId = args[1];
            // The task goes through getInstance rather than the enclosing object, so the fetched
            // ad lands on the shared singleton.
            GoldenAdServiceHelper.getInstance().fetchGoldenAd(currentId, lastShownId);

            Ad loadedAd = GoldenAdServiceHelper.getInstance().getGoldenAd();

            // Null only when no fetch has produced an ad yet; a failed fetch keeps the previous
            // ad, which is then cached again.
            if (loadedAd != null) {
                cacheAdData(loadedAd, context);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    public static void cacheAdData(Ad ad, Context context) {
        // downloadOnly fetches the image at 480 by 720 into Glide's cache without displaying it.
        Glide.with(context).load(ad.getImageUrl())
                .downloadOnly(480, 720);
    }


    static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    public static int compare(Date date1, Date date2) {

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();


        // Clear our time fields
        cal1.setTime(date1);
        // Zeroing the time fields in the default time zone keeps only the day, so 09:00 and 23:59
        // on one date compare as 0, and an earlier day gives a negative result.
        cal1.set(Calendar.MILLISECOND, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.HOUR_OF_DAY, 0);


        cal2.setTime(date2);
        cal2.set(Calendar.MILLISECOND, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.HOUR_OF_DAY, 0);

        return cal1.getTime().compareTo(cal2.getTime());

    }

    public Ad getGoldenAd() {
        return goldenAd;
    }

    public void setGoldenAd(Ad goldenAd) {
        this.goldenAd = goldenAd;
    }

    public void saveLastRequestedApp(Context context) {
        if (getInstance().getGoldenAd() != null) {
            SharedPreferences sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putInt(GoldenAdServiceHelper.GOLDEN_LAST_APP_ID, this.goldenAd.getAdId());
            editor.commit();
        }

    }
}
