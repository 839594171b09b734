// Stand-in for Google Mobile Ads (AdMob), written from this app's callers: an ad service with
// nothing to serve.
package com.google.android.gms.ads;

/**
 * The error a failed banner load hands to its listener: there is no ad.
 */
public final class LoadAdError {
    LoadAdError() {
    }
}
