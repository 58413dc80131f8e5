/*
 * Stand-in for an ad service's SDK (com.facebook.ads), which is not rebuilt here: only the members
 * this app calls. No ad is fetched or shown.
 */
package com.facebook.ads;

/** Any ad the listeners are told about. */
public interface Ad {
}
