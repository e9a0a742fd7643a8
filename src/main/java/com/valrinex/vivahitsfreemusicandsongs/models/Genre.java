/*
 * Builds a genre from its JSON code and display name, and orders genres alphabetically by name
 * when a list is sorted.
 */
package com.valrinex.vivahitsfreemusicandsongs.models;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of assets/genre.txt; genres sort by name.
 */
public class Genre implements Comparable<Genre> {
    String code;
    String name;

    public Genre(JSONObject obj, Context context) throws JSONException {
        code = obj.getString("code");
        name = obj.getString("name");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Genre other) {
        // String.compareTo is case sensitive, so uppercase letters sort before lowercase ones:
        // "Rock" comes before "jazz".
        return name.compareTo(other.name);
    }
}
