/* Stand-in for the ad service's SDK (no network, no creatives): only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner: an empty view as wide as its container and 50 dp high; loadAd shows nothing more. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    /** Nothing to release: the stand-in holds no network or timers. */
    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
