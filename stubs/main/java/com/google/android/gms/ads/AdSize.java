/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which no registry here serves and which is not
 * rebuilt: only the members that MainActivity calls.
 */
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
