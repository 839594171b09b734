// Stand-in for Google Mobile Ads (AdMob), written from this app's callers: an ad service with
// nothing to serve.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad that never loads, so it is never shown.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
