/*
 * Stand-in (stubs/) for the Facebook Audience Network SDK, which no registry here serves and which
 * is not rebuilt: only the members that MainActivity calls.
 */
package com.facebook.ads;

import java.util.Collection;

public class AdSettings {
    /** Test devices only matter to a real ad network; there is none here. */
    public static void addTestDevices(Collection<String> deviceHashedIds) {
    }
}
