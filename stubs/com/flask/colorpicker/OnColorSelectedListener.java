// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the listener of the dialog's OK button.
package com.flask.colorpicker;

/**
 * Receives the picked colour.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
