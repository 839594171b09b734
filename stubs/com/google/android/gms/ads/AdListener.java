// Stand-in for Google Mobile Ads (AdMob), written from this app's callers: an ad service with
// nothing to serve.
package com.google.android.gms.ads;

/**
 * Banner events; the callers override the failure.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
