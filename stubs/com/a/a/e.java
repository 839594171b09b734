// Stand-in for the colour picker library (com.a.a), written from this app's callers: colour text.
package com.a.a;

/**
 * Colours as hex text.
 */
public class e {

    /** "#AARRGGBB" with alpha, "#RRGGBB" without. */
    public static String a(int color, boolean alpha) {
        return alpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
