/*
 * Stand-in for an ad service's SDK (com.facebook.ads), which is not rebuilt here: only the members
 * this app calls. No ad is fetched or shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain placeholder view reading "Ad"; the rendered native ads use it too. */
public class AdView extends TextView implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFECEFF1);
        setTextColor(0xFF212121);
    }

    /**
     * Does nothing, unlike the SDK, which requests a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
