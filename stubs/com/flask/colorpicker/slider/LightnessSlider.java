// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the lightness slider.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The lightness slider: holds the picked colour. The builder's defaults never show it.
 */
public class LightnessSlider extends View {
    private int color = Color.WHITE;
    private boolean border;

    public LightnessSlider(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean border) {
        this.border = border;
        invalidate();
    }
}
