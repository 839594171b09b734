// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the alpha slider.
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The alpha slider: holds the picked colour. The builder's defaults never show it.
 */
public class AlphaSlider extends View {
    private int color = Color.WHITE;
    private boolean border;

    public AlphaSlider(Context context) {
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
