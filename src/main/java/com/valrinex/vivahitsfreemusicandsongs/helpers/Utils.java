/*
 * Holds static helpers for reading an asset file into a string, looking up resources by name,
 * testing strings for emptiness, reading colors across API levels, and formatting or comparing
 * dates.
 */
package com.valrinex.vivahitsfreemusicandsongs.helpers;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

public class Utils {
    /**
     * The yyyyMMdd pattern makes string order match date order, and isDateBetween relies on this.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    public static String readAssetFileAsString(Context context, String assetPath) {
        String stringContent = "";
        try {
            InputStream inputStream = context.getAssets().open(assetPath);
            Scanner scanner = new Scanner(inputStream);

            StringBuilder builder = new StringBuilder();
            // Scanner splits on whitespace, and each token gets one trailing space. Newlines and
            // runs of spaces collapse, so "a\n  b" becomes "a b ". This also changes whitespace
            // inside JSON string values.
            while (scanner.hasNext()) {
                builder.append(scanner.next());
                builder.append( " ");
            }
            scanner.close();
            stringContent = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringContent;
    }

    public static int getResourseId(Context pContext, String pVariableName, String pResourcename, String pPackageName) {
        try {


            // getIdentifier returns 0 when no resource matches, and -1 comes back only when an
            // exception is thrown.
            return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String makeBlankIfEmpty(String object) {
        if (isEmptyString(object))
            return "";
        return object;
    }

    public static boolean isEmptyString(String str) {
        // null, "" and the literal "null" in any case, such as "NULL", count as empty. A string of
        // spaces does not.
        return str == null || str.length() <= 0 || str.equalsIgnoreCase("null");
    }

    public static final int getColor(Context context, int id) {
        // From API 23 the color goes through ContextCompat, and older versions call
        // Resources.getColor directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static int getResourceId(Context pContext, String pVariableName, String pResourcename, String pPackageName) {
        try {


            return pContext.getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static String formatDate(Date date, String dateFormat) {
        // A new formatter is built on each call, so any pattern works. Locale.ENGLISH fixes the
        // month and day names.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        return sdf.format(date);
    }

    public static boolean isDateBetween(Date d, Date min,Date max){
        // Both ends are inclusive, and the check is done per day in the default time zone. A time
        // late on the max day formats to the same string as max, so it counts as inside.
        return sdf.format(d).compareTo(sdf.format(min))>=0 && sdf.format(d).compareTo(sdf.format(max))<=0;
    }
}
