// Stand-in for Facebook Audience Network, written from this app's callers: an ad service with
// nothing to serve.
package com.facebook.ads;

/**
 * SDK settings.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public static void setTestMode(boolean testMode) {
    }
}
