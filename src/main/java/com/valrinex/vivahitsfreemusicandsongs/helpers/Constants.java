/*
 * Holds app-wide string constants: ad unit and app identifiers, font asset paths for
 * Typeface.createFromAsset, the app's store URL, a shared-preferences name and a day-month-year
 * date pattern.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

public class Constants {

    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String PLACEMENT_ID_BANNER = "YOUR_PLACEMENT_ID";



    /**
     * These paths are relative to the assets folder, and both are loaded when the ad dialog's view
     * is built.
     */
    public static final String FONT_1 = "fonts/AdventPro-Light.ttf";
    public static final String FONT_2 = "fonts/AdventPro-Medium.ttf";


    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.valrinex.vivahitsfreemusicandsongs";

    public static final String kSHARED_PREFERENCE				= "kSHARED_PREFERENCE";

    public static final String DATE_FORMAT="dd-MM-yyyy";





}
