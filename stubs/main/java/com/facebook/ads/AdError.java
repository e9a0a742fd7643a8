/*
 * Stand-in (stubs/) for the Facebook Audience Network SDK, which no registry here serves and which
 * is not rebuilt: only the members that MainActivity calls.
 */
package com.facebook.ads;

/**
 * Has no error code, unlike the SDK's AdError.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
