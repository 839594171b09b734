// Stand-in for Facebook Audience Network, written from this app's callers: an ad service with
// nothing to serve.
package com.facebook.ads;

/**
 * A loaded ad, as handed to a listener.
 */
public interface Ad {
}
