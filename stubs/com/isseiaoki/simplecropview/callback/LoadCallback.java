// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview.callback;

/**
 * Told when a {@link com.isseiaoki.simplecropview.LoadRequest} fails.
 */
public interface LoadCallback {

    /** The image could not be read. */
    void onError();
}
