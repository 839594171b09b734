// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the dialog's OK button.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Hands the builder's picked colour (its selected slot) to the listener.
 */
public class PositiveButtonListener implements DialogInterface.OnClickListener {
    private final ColorPickerDialogBuilder builder;
    private final OnColorSelectedListener listener;

    public PositiveButtonListener(ColorPickerDialogBuilder builder,
            OnColorSelectedListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onColorSelected(ColorPickerDialogBuilder.getStartColor(builder.initialColors));
    }
}
