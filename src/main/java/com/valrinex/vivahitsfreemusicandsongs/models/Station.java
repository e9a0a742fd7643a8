/*
 * Parses one station from JSON and pairs it with a boolean in the app's private SharedPreferences,
 * so the favorite flag persists. The constructor reads the stored flag once, under "favorite_"
 * plus the sid. setFavorite updates the field and writes the same key. Two Station objects with
 * the same sid share that key, but each keeps its own cached field until it is rebuilt.
 */
package com.valrinex.vivahitsfreemusicandsongs.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valrinex.vivahitsfreemusicandsongs.helpers.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of assets/data.txt. The favorite state lives in the app's shared preference store,
 * keyed by sid, so it survives a restart.
 */
public class Station {
    private static final String FAVORITE_KEY = "favorite_";

    int sid;
    String name;
    String url;
    String thumb;
    String site;
    String lang;
    boolean favorite;
    SharedPreferences sharedPreference;

    /**
     * Genre codes of the station, as listed in assets/genre.txt.
     */
    public ArrayList<String> genreList = new ArrayList<>();

    /**
     * sid, name, url, lang and genres are required; thumb and site may be missing.
     */
    public Station(JSONObject obj, Context context) throws JSONException {
        sid = obj.getInt("sid");
        name = obj.getString("name");
        url = obj.getString("url");
        // optString does not throw when the key is absent, unlike the getString calls around it.
        thumb = obj.optString("thumb");
        site = obj.optString("site");
        lang = obj.getString("lang");

        // getJSONArray throws when "genres" is missing. An empty array simply leaves genreList
        // empty.
        JSONArray genres = obj.getJSONArray("genres");
        for (int i = 0; i < genres.length(); i++) {
            genreList.add(genres.getString(i));
        }

        sharedPreference = context.getSharedPreferences(Constants.kSHARED_PREFERENCE, Context.MODE_PRIVATE);
        // For sid 7 the key is "favorite_7". A station that was never toggled reads false.
        favorite = sharedPreference.getBoolean(FAVORITE_KEY + sid, false);
    }

    public int getSid() {
        return sid;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getThumb() {
        return thumb;
    }

    public String getSite() {
        return site;
    }

    public String getLang() {
        return lang;
    }

    public String getGenresAsString() {
        // Joins the codes with a comma and a space; for example, ["pop", "dance"] gives "pop,
        // dance".
        return TextUtils.join(", ", genreList);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // commit writes synchronously and returns after the write, so a restart right after this
        // call reads the new value.
        sharedPreference.edit().putBoolean(FAVORITE_KEY + sid, favorite).commit();
    }
}
