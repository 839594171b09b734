// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

/**
 * Receives the outcome of a {@link com.isseiaoki.simplecropview.SaveRequest}.
 */
public interface SaveCallback {

    void onSuccess(Uri uri);

    /** The bitmap could not be written to the Uri. */
    void onError();
}
