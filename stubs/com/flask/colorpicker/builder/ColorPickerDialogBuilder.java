// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the dialog builder. The caller assembles the dialog from these parts.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

/**
 * Holds an AlertDialog builder whose view is a column ({@code pickerContainer}) starting with the
 * wheel ({@code colorPickerView}). By default the wheel has borders and the preview row of colour
 * slots is shown; the lightness and alpha sliders and the hex field are off.
 */
public class ColorPickerDialogBuilder {
    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public ColorPickerView colorPickerView;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    public LinearLayout colorPreview;
    /** Shown parts: lightness slider, alpha slider, borders, hex field, preview row. */
    public boolean isLightnessSliderEnabled = false, isAlphaSliderEnabled = false,
            isBorderEnabled = true, isColorEditEnabled = false, isPreviewEnabled = true;
    /** How many slots the preview row shows. */
    public int pickerCount = 5;
    /** The colour slots; the selected one receives the picked colour. */
    public Integer[] initialColors = new Integer[5];

    public ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(builder.getContext());
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new ColorPickerView(builder.getContext());
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** Index of the selected slot: the last filled one, or 0. */
    public static int getStartOffset(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length; n++) {
            if (colors[n] != null) {
                index = n;
            }
        }
        return index;
    }

    /** Colour of the selected slot, white if it is empty. */
    public static int getStartColor(Integer[] colors) {
        Integer color = colors[getStartOffset(colors)];
        return color == null ? -1 : color;
    }

    /** A dimension resource in pixels. */
    public static int getDimensionAsPx(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }
}
