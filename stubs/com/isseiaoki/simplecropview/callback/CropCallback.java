// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

/**
 * Receives the outcome of a {@link com.isseiaoki.simplecropview.CropRequest}.
 */
public interface CropCallback {

    void onSuccess(Bitmap bitmap);

    /** There was no image to crop. */
    void onError();
}
