// Stand-in for Google Mobile Ads (AdMob), written from this app's callers: an ad service with
// nothing to serve.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public final class AdRequest {
    private AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
