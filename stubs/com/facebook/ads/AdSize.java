// Stand-in for Facebook Audience Network, written from this app's callers: an ad service with
// nothing to serve.
package com.facebook.ads;

/**
 * Banner size.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
