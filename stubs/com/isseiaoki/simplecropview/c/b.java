// Stand-in for the crop view library com.isseiaoki.simplecropview (its image utility class c.b),
// written from this app's callers.
package com.isseiaoki.simplecropview.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images through the content resolver: their orientation, and the pixels at a bounded size.
 */
public final class b {

    /** A bitmap side no drawing surface is expected to refuse (the usual GPU texture limit). */
    private static final int MAX_SIZE = 4096;

    private b() {
    }

    /** The clockwise turn in degrees (0, 90, 180 or 270) that the image's Exif orientation asks for. */
    public static int a(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The largest side worth decoding. */
    public static int a() {
        return MAX_SIZE;
    }

    /**
     * Decodes the image at the Uri, halving it as often as needed so that neither side exceeds
     * maxSize. Null when the data is no image.
     */
    public static Bitmap a(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The matrix that turns an image clockwise by the given degrees. */
    public static Matrix a(int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return matrix;
    }
}
