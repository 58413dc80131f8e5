/*
 * Stand-in for an ad service's SDK (com.facebook.ads), which is not rebuilt here: only the members
 * this app calls. No ad is fetched or shown.
 */
package com.facebook.ads;

/** The size of a banner. */
public class AdSize {
    /**
     * Carries no width or height, unlike the SDK's sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
