/*
 * Caches the full station and genre lists in a lazily created, process-wide singleton. Each getter
 * asks DataParser to fill its list when the list is null or empty. DataParser then hands the
 * result back through the setters on getInstance(), so the getter returns the newly set field. An
 * empty parse result leaves the cache empty, so the next call parses again.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

import android.content.Context;

import com.valrinex.vivahitsfreemusicandsongs.models.Genre;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.util.ArrayList;

public class DataHelper {
    /**
     * volatile makes double-checked locking publish a fully constructed instance to other threads.
     */
    private static volatile DataHelper instance = null;
    ArrayList<Station> allItems = new ArrayList<>();
    ArrayList<Genre> allGenres = new ArrayList<>();

    public static DataHelper getInstance() {
        if (instance == null) {
            synchronized (DataHelper.class) {
                if (instance == null)
                    instance = new DataHelper();

            }
        }
        return instance;
    }

    /**
     * Replaces the singleton without taking the lock. After this, DataParser fills whichever
     * instance is current.
     */
    public static void setInstance(DataHelper instance) {
        DataHelper.instance = instance;
    }

    public ArrayList<Station> getAllItems(Context context) {

        if (allItems == null || allItems.isEmpty()) {
            // The reload sets the list on getInstance(), so this return sees it only when this
            // object is that instance.
            DataParser.fillItemsList(context);
        }
        return allItems;
    }

    public void setAllItems(ArrayList<Station> allItems) {
        this.allItems = allItems;
    }

    public ArrayList<Genre> getAllGenres(Context context) {

        if (allGenres == null || allGenres.isEmpty()) {
            DataParser.fillAllGenresList(context);
        }
        return allGenres;
    }

    public void setAllGenres(ArrayList<Genre> allGenres) {
        this.allGenres = allGenres;
    }
}
