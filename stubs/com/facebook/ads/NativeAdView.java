/*
 * Stand-in for an ad service's SDK (com.facebook.ads), which is not rebuilt here: only the members
 * this app calls. No ad is fetched or shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Renders a native ad as a plain placeholder view reading "Ad". */
public class NativeAdView {
    public enum Type { HEIGHT_300 }

    /**
     * Ignores the ad and the type, unlike the SDK.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        return new AdView(context, null, null);
    }
}
