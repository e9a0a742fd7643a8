/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK, which no registry here serves and which is not
 * rebuilt: only the members that MainActivity calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A blank grey banner, 50dp high: there is no ad network here, so no ad loads or opens. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFE0E0E0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 50dp high, since setAdSize is ignored; the SDK sizes by its AdSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** Nothing is held here to release. */
    public void destroy() {
    }
}
