// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.isseiaoki.simplecropview.callback.CropCallback;

/**
 * Crops the image a {@link CropImageView} shows.
 */
public class CropRequest {

    private final CropImageView view;

    /** The view already holds the image decoded from sourceUri, so the crop is taken from it. */
    public CropRequest(CropImageView view, Uri sourceUri) {
        this.view = view;
    }

    /**
     * Crops on the main thread's next turn, so that what the caller queued before (such as a
     * progress dialog) is in place when the callback runs.
     */
    public void execute(final CropCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = view.getCroppedBitmap();
                if (bitmap == null) {
                    callback.onError();
                } else {
                    callback.onSuccess(bitmap);
                }
            }
        });
    }
}
