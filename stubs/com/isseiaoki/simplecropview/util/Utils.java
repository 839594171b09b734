// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for picked documents, and for images read through the content resolver: their
 * orientation, and the pixels at a bounded size.
 */
public final class Utils {

    /** A bitmap side no drawing surface is expected to refuse (the usual GPU texture limit). */
    private static final int MAX_SIZE = 4096;

    private Utils() {
    }

    /** The clockwise turn in degrees (0, 90, 180 or 270) that the image's Exif orientation asks for. */
    public static int getExifOrientation(Context context, Uri uri) {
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
    public static int getMaxSize() {
        return MAX_SIZE;
    }

    /**
     * Decodes the image at the Uri, halving it as often as needed so that neither side exceeds
     * maxSize. Null when the data is no image.
     */
    public static Bitmap decodeSampledBitmapFromUri(Context context, Uri uri, int maxSize)
            throws IOException {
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
    public static Matrix getMatrixFromExifOrientation(int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return matrix;
    }

    /**
     * Keeps the read permission on the picked document when the picker's result grants it
     * persistably, so the Uri stays readable later, and returns that Uri.
     */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        int grant = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
        if ((intent.getFlags() & grant) == grant) {
            context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return uri;
    }
}
