/*
 * Stand-in for an ad service's SDK (com.facebook.ads), which is not rebuilt here: only the members
 * this app calls. No ad is fetched or shown.
 */
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message; the SDK's AdError also carries a code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
