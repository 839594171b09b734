// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the colour wheel view.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

/**
 * A square view with a wheel of colour dots, {@code density} rings of them. A touch picks the
 * nearest dot; the picked colour goes into the selected slot {@code initialColors[colorSelection]}
 * and to the attached sliders, hex field and preview row.
 */
public class ColorPickerView extends View {

    /** Wheel types. */
    public enum WHEEL_TYPE {
        FLOWER
    }

    /** The colour slots, and the selected one. */
    public Integer[] initialColors;
    public int colorSelection;
    /** Held for the caller. */
    public List<Object> listeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorWheelRenderer renderer;
    private int density = 10;
    private boolean border;
    private float hue, saturation, lightness = 1f;
    private int alpha = 255;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout preview;
    private int previewSlot;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
    }

    /** The preview row; its child at slot shows the picked colour. */
    public void setColorPreview(LinearLayout preview, Integer slot) {
        this.preview = preview;
        previewSlot = slot;
    }

    /**
     * Selects a colour on the wheel; with store, it also goes into the selected slot and to the
     * attached sliders, hex field and preview.
     */
    public void setInitialColor(int color, boolean store) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color);
        if (store) {
            initialColors[colorSelection] = color;
            if (lightnessSlider != null) {
                lightnessSlider.setColor(color);
            }
            if (alphaSlider != null) {
                alphaSlider.setColor(color);
            }
            if (colorEdit != null) {
                colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
            }
            if (preview != null && previewSlot < preview.getChildCount()) {
                ((ImageView) preview.getChildAt(previewSlot).findViewById(R.id.image_preview))
                        .setImageDrawable(new ColorDrawable(color));
            }
        }
        invalidate();
    }

    private List<float[]> dots() {
        return renderer.dots(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, density);
    }

    private int colorOf(float[] dot) {
        return Color.HSVToColor(alpha, new float[]{dot[3], dot[4], lightness});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] selected = null;
        double best = Double.MAX_VALUE;
        double hx = saturation * Math.cos(Math.toRadians(hue)), hy = saturation * Math.sin(Math.toRadians(hue));
        for (float[] dot : dots()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorOf(dot));
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
            if (border) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(dot[0], dot[1], dot[2], paint);
            }
            double dx = dot[4] * Math.cos(Math.toRadians(dot[3])) - hx, dy = dot[4] * Math.sin(Math.toRadians(dot[3])) - hy;
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                selected = dot;
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(selected[0], selected[1], selected[2] + 2, paint);
        paint.setStrokeWidth(0);
    }

    /**
     * This stub takes every action, down, move or up, the same way: it picks the nearest dot and
     * never calls anything in listeners. The library also calls its colour-selected listeners when
     * the finger lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] dot : dots()) {
            float dx = dot[0] - event.getX(), dy = dot[1] - event.getY();
            if (dx * dx + dy * dy < best) {
                best = dx * dx + dy * dy;
                nearest = dot;
            }
        }
        setInitialColor(colorOf(nearest), true);
        return true;
    }
}
