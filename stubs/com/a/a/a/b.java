// Stand-in for the colour picker library (com.a.a), written from this app's callers: the dialog
// builder. The caller assembles the dialog from these parts.
package com.a.a.a;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.a.a.c_2;

/**
 * Holds an AlertDialog builder whose view is a column ({@code b}) starting with the wheel
 * ({@code c}). By default the wheel has borders and the preview row of colour slots is shown; the
 * lightness and alpha sliders and the hex field are off.
 */
public class b {
    public AlertDialog.Builder a;
    public LinearLayout b;
    public c_2 c;
    public com.a.a.c.c d_3;
    public com.a.a.c.b e;
    public EditText f;
    public LinearLayout g;
    /** Shown parts: lightness slider, alpha slider, borders, hex field, preview row. */
    public boolean h = false, i = false, j = true, k = false, l = true;
    /** How many slots the preview row shows. */
    public int m = 5;
    /** The colour slots; the selected one receives the picked colour. */
    public Integer[] n = new Integer[5];

    public b(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(a.getContext());
        b.setOrientation(LinearLayout.VERTICAL);
        c = new c_2(a.getContext());
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** Index of the selected slot: the last filled one, or 0. */
    public static int a(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length; n++) {
            if (colors[n] != null) {
                index = n;
            }
        }
        return index;
    }

    /** Colour of the selected slot, white if it is empty. */
    public static int b(Integer[] colors) {
        Integer color = colors[a(colors)];
        return color == null ? -1 : color;
    }

    /** A dimension resource in pixels. */
    public static int a(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }
}
