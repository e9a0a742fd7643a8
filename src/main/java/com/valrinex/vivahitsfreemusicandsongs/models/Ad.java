/*
 * Reads the three fields of one ad from a JSON object and exposes them through read-only getters.
 */
package com.valrinex.vivahitsfreemusicandsongs.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The partner ad server's answer: the ad's id, its image and the package of the app it promotes.
 */
public class Ad {
    int adId;
    String imageUrl;
    String packageName;

    /**
     * getInt and getString throw JSONException when a key is missing, so an object lacking any of
     * the three keys yields no Ad.
     */
    public Ad(JSONObject obj) throws JSONException {
        adId = obj.getInt("adId");
        imageUrl = obj.getString("imageUrl");
        packageName = obj.getString("packageName");
    }

    public int getAdId() {
        return adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }
}
