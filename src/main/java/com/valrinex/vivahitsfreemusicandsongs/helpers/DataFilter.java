/*
 * Provides static filters over station and genre lists loaded by DataHelper. The genre and
 * favorite filters return new lists and keep the input order. filterFeaturedStations shuffles the
 * caller's list in place before it picks stations. filterGenres sorts the given list in place and
 * returns that same object.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

import com.valrinex.vivahitsfreemusicandsongs.models.Genre;
import com.valrinex.vivahitsfreemusicandsongs.models.Station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DataFilter {
    /**
     * These are the device language codes that get their own featured stations. Any other language
     * falls back to "en".
     */
    private static List<String> langs = Arrays.asList("en",
            "fr",
            "nl",
            "de",
            "pl",
            "ro",
            "el",
            "sv",
            "hr",
            "sr",
            "tr",
            "it",
            "hi",
            "pt",
            "bg",
            "sr",
            "sl");



    public static ArrayList<Station> filterStationsByGenre(String genre,ArrayList<Station> mItemStations){
        ArrayList<Station> stations = new ArrayList<>();

        for(int i=0;i<mItemStations.size();i++){
            Station station = mItemStations.get(i);
            // A station is kept when its genreList contains the given genre.
            if(station.genreList.contains(genre)){
                stations.add(station);
            }
        }

        return stations;
    }

    public static ArrayList<Station> filterStationsByFavorite(ArrayList<Station> mItemStations){
        ArrayList<Station> stations = new ArrayList<>();

        for(int i=0;i<mItemStations.size();i++){
            Station station = mItemStations.get(i);
            if(station.isFavorite()){
                stations.add(station);
            }
        }

        return stations;
    }

    public static ArrayList<Station> filterFeaturedStations(ArrayList<Station> mItemStations){

        String lang = Locale.getDefault().getLanguage();

        if(!langs.contains(lang))
            lang="en";

        // Shuffling happens in place, so the caller's list order changes and the featured order is
        // random on each call.
        Collections.shuffle(mItemStations);
        ArrayList<Station> stations = new ArrayList<>();
        ArrayList<Station> featured = new ArrayList<>();

        for(int i=0;i<mItemStations.size();i++){
            Station station = mItemStations.get(i);
            // Every station in the chosen language is taken, scanning the whole list and not only
            // the first 30.
            if(station.getLang().equalsIgnoreCase(lang)){
                featured.add(station);
            }
        }

        // up to 30 random stations in other languages follow the local ones
        for(int i=0;i<30 && i<mItemStations.size();i++){
            Station station = mItemStations.get(i);
            if(!station.getLang().equalsIgnoreCase(lang)){
                stations.add(station);
            }
        }

        // Local stations come first. For example, with 100 stations of which 10 are local,
        // featured gets all 10 local ones. It then gets only the non-local stations found among
        // the first 30 shuffled positions, which gives 20 to 30 more.
        featured.addAll(stations);


        return featured;
    }

    public static ArrayList<Genre> filterGenres(ArrayList<Genre> genres){

        // Collections.sort needs Genre to be Comparable.
        Collections.sort(genres);
        return genres;
    }
}
