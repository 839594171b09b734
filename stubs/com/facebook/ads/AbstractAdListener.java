// Stand-in for Facebook Audience Network, written from this app's callers: an ad service with
// nothing to serve.
package com.facebook.ads;

/**
 * Ad events; the callers override the load.
 */
public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) {
    }
}
