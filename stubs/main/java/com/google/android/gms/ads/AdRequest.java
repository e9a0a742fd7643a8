/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which no registry here serves and which is not
 * rebuilt: only the members that MainActivity calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Test devices only matter to a real ad network; there is none here. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
