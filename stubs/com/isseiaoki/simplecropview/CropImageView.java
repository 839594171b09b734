// Stand-in for the crop view library com.isseiaoki.simplecropview, written from this app's callers.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.util.Utils;

/**
 * Shows an image fitted to the view with a crop frame over it. The frame keeps the ratio of the
 * crop mode and stays within the image; a drag moves it, and in FREE mode a drag that starts at
 * a corner resizes it. The frame is kept in the image's own pixels.
 */
public class CropImageView extends View {

    /** The frame's ratio x:y; 0:0 is the image's own ratio. */
    public enum CropMode {
        SQUARE(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9),
        FREE(0, 0), FIT_IMAGE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /** Touch radius of a corner, in dp; also the smallest side a FREE frame shrinks to. */
    private static final float CORNER_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shade = new Path();
    private Uri sourceUri;
    private Bitmap image;
    private RectF frame;
    /** Null while a custom ratio set by a(x, y) is in use. */
    private CropMode mode = CropMode.SQUARE;
    private int ratioX = 1;
    private int ratioY = 1;
    private int corner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(this, uri);
    }

    void setImage(Uri uri, Bitmap bitmap, RectF initialFrame) {
        sourceUri = uri;
        image = bitmap;
        frame = initialFrame != null ? new RectF(initialFrame) : defaultFrame();
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        this.mode = mode;
        setRatio(mode.ratioX, mode.ratioY);
    }

    /** A custom frame ratio x:y. */
    public void setCustomRatio(int x, int y) {
        mode = null;
        setRatio(x, y);
    }

    private void setRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        if (image != null) {
            frame = defaultFrame();
            invalidate();
        }
    }

    /** Turns the image; the frame starts afresh on the turned image. */
    public void rotateImage(RotateDegrees degrees) {
        if (image != null) {
            image = turn(image, degrees.degrees);
            frame = defaultFrame();
            invalidate();
        }
    }

    /** Debug output is the library's log, which this stand-in always writes. */
    public void setDebug(boolean debug) {
    }

    /** The turned image's part under the frame; round with transparent corners in CIRCLE mode. */
    public Bitmap getCroppedBitmap() {
        if (image == null) {
            return null;
        }
        Rect r = new Rect();
        frame.round(r);
        Bitmap cropped = Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height());
        if (mode != CropMode.CIRCLE) {
            return cropped;
        }
        int w = cropped.getWidth();
        int h = cropped.getHeight();
        int[] pixels = new int[w * h];
        cropped.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = (x + 0.5f) / w * 2 - 1;
                float dy = (y + 0.5f) / h * 2 - 1;
                if (dx * dx + dy * dy > 1) {
                    pixels[y * w + x] = Color.TRANSPARENT;
                }
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The frame in image pixels; null before an image is loaded. */
    public RectF getActualCropRect() {
        return frame == null ? null : new RectF(frame);
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    static Bitmap turn(Bitmap bitmap, int degrees) {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                Utils.getMatrixFromExifOrientation(degrees), true);
    }

    /** The largest frame of the ratio, centred on the image. */
    private RectF defaultFrame() {
        float w = image.getWidth();
        float h = image.getHeight();
        float rx = ratioX == 0 ? w : ratioX;
        float ry = ratioY == 0 ? h : ratioY;
        float fw = Math.min(w, h * rx / ry);
        float fh = Math.min(h, fw * ry / rx);
        return new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
    }

    private float scale() {
        return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
    }

    private float offsetX(float scale) {
        return (getWidth() - image.getWidth() * scale) / 2;
    }

    private float offsetY(float scale) {
        return (getHeight() - image.getHeight() * scale) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        float s = scale();
        canvas.save();
        canvas.translate(offsetX(s), offsetY(s));
        canvas.scale(s, s);
        canvas.drawBitmap(image, 0, 0, null);
        boolean round = mode == CropMode.CIRCLE || mode == CropMode.CIRCLE_SQUARE;
        shade.reset();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, image.getWidth(), image.getHeight(), Path.Direction.CW);
        if (round) {
            shade.addOval(frame, Path.Direction.CW);
        } else {
            shade.addRect(frame, Path.Direction.CW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(shade, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / s);
        paint.setColor(Color.WHITE);
        if (round) {
            canvas.drawOval(frame, paint);
        } else {
            canvas.drawRect(frame, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        float s = scale();
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = mode == CropMode.FREE ? cornerAt(x, y, s, radius) : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) {
                    float dx = clamp((x - lastX) / s, -frame.left, image.getWidth() - frame.right);
                    float dy = clamp((y - lastY) / s, -frame.top, image.getHeight() - frame.bottom);
                    frame.offset(dx, dy);
                } else {
                    resize(clamp((x - offsetX(s)) / s, 0, image.getWidth()),
                            clamp((y - offsetY(s)) / s, 0, image.getHeight()), radius / s);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Which corner (0 top left, 1 top right, 2 bottom left, 3 bottom right) is at the point, or -1. */
    private int cornerAt(float x, float y, float s, float radius) {
        for (int i = 0; i < 4; i++) {
            float cx = (i % 2 == 0 ? frame.left : frame.right) * s + offsetX(s);
            float cy = (i < 2 ? frame.top : frame.bottom) * s + offsetY(s);
            if (Math.hypot(x - cx, y - cy) <= radius) {
                return i;
            }
        }
        return -1;
    }

    /** Moves the dragged corner to the image point (x, y), keeping the frame at least min wide and high. */
    private void resize(float x, float y, float min) {
        if (corner % 2 == 0) {
            frame.left = Math.min(x, frame.right - min);
        } else {
            frame.right = Math.max(x, frame.left + min);
        }
        if (corner < 2) {
            frame.top = Math.min(y, frame.bottom - min);
        } else {
            frame.bottom = Math.max(y, frame.top + min);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
