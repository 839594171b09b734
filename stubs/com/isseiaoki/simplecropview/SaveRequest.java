// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.OutputStream;

/**
 * Writes a bitmap to a Uri through the view's content resolver.
 */
public class SaveRequest {

    private final CropImageView view;
    private final Bitmap bitmap;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

    public SaveRequest(CropImageView view, Bitmap bitmap) {
        this.view = view;
        this.bitmap = bitmap;
    }

    public SaveRequest compressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /**
     * Writes at full quality; a Uri that can't be opened or written goes to the callback's
     * onError().
     */
    public void execute(Uri uri, SaveCallback callback) {
        boolean written;
        try (OutputStream out = view.getContext().getContentResolver().openOutputStream(uri)) {
            written = bitmap.compress(format, 100, out);
        } catch (Exception e) {
            written = false;
        }
        if (written) {
            callback.onSuccess(uri);
        } else {
            callback.onError();
        }
    }
}
