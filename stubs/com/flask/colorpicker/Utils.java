// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// colour text.
package com.flask.colorpicker;

/**
 * Colours as hex text.
 */
public class Utils {

    /** "#AARRGGBB" with alpha, "#RRGGBB" without. */
    public static String getHexString(int color, boolean alpha) {
        return alpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
