/*
 * Stand-in (stubs/) for the Facebook Audience Network SDK, which no registry here serves and which
 * is not rebuilt: only the members that MainActivity calls.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
