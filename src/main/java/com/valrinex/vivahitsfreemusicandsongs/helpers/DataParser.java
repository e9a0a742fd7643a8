/*
 * Reads JSON arrays from the asset files data.txt and genre.txt and builds one Station or one
 * Genre per element. Each result list is stored in the DataHelper singleton through its setters.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

import android.content.Context;

import com.valrinex.vivahitsfreemusicandsongs.models.Genre;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {

    public static void fillItemsList(Context context) {
        ArrayList<Station> listOfItems = new ArrayList<>();
        try {
            String rawFileName = "data.txt";
            // An unreadable asset comes back as "". new JSONArray("") then throws JSONException,
            // and an empty list is stored.
            String jsonString = Utils.readAssetFileAsString(context, rawFileName);
            JSONArray arrayItem = new JSONArray(jsonString);

            for (int i = 0; i < arrayItem.length(); i++) {

                JSONObject objItem = arrayItem.getJSONObject(i);
                Station item = new Station(objItem, context);
                listOfItems.add(item);
            }

        } catch (JSONException e) {
            // A JSONException partway through the file keeps the elements parsed before it, and
            // that partial list is still stored below.
            e.printStackTrace();
        }

        DataHelper.getInstance().setAllItems(listOfItems);

    }

    public static void fillAllGenresList(Context context) {
        ArrayList<Genre> listOfItems = new ArrayList<>();
        try {
            String rawFileName = "genre.txt";
            String jsonString = Utils.readAssetFileAsString(context, rawFileName);
            JSONArray arrayItem = new JSONArray(jsonString);

            for (int i = 0; i < arrayItem.length(); i++) {
                JSONObject objItem = arrayItem.getJSONObject(i);
                Genre item = new Genre(objItem, context);
                listOfItems.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataHelper.getInstance().setAllGenres(listOfItems);

    }

}
