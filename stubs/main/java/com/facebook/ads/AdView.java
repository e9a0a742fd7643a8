/*
 * Stand-in (stubs/) for the Facebook Audience Network SDK, which no registry here serves and which
 * is not rebuilt: only the members that MainActivity calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    /**
     * Ignores placementId and adSize, which the SDK's view uses for its ad.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** There is no ad network here, so every load fails. */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("no ad network"));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
