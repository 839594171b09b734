// Stand-in for the colour picker library (com.a.a), written from this app's callers: the lightness
// slider.
package com.a.a.c;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The lightness slider: holds the picked colour. The builder's defaults never show it.
 */
public class c extends View {
    private int color = Color.WHITE;
    private boolean border;

    public c(Context context) {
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
