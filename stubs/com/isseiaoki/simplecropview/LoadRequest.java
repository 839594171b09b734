// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.IOException;

/**
 * Loads the image at a Uri into a {@link CropImageView}, made by {@link CropImageView#load(Uri)}.
 */
public class LoadRequest {

    private final CropImageView view;
    private final Uri uri;
    private RectF frame;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    /** The crop frame to start with, in image pixels; null gives the mode's default frame. */
    public LoadRequest initialFrameRect(RectF frame) {
        this.frame = frame;
        return this;
    }

    /** The image is decoded whole at once, so there is no thumbnail stage to turn on or off. */
    public LoadRequest useThumbnail(boolean useThumbnail) {
        return this;
    }

    /**
     * Decodes the image, turned upright by its orientation, and shows it; on failure the view
     * keeps what it had and the callback hears of it.
     */
    public void execute(LoadCallback callback) {
        Bitmap bitmap;
        try {
            bitmap = Utils.decodeSampledBitmapFromUri(view.getContext(), uri, Utils.getMaxSize());
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.onError();
            return;
        }
        int orientation = Utils.getExifOrientation(view.getContext(), uri);
        if (orientation != 0) {
            bitmap = CropImageView.turn(bitmap, orientation);
        }
        view.setImage(uri, bitmap, frame);
    }
}
