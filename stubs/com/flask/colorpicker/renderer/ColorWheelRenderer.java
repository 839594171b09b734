// Stand-in for the colour picker library (com.flask.colorpicker), written from this app's callers:
// the wheel renderer.
package com.flask.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a colour wheel as rings of dots: the hue goes round with the angle, the saturation
 * grows from the white centre dot to the full colours of the outer ring.
 */
public class ColorWheelRenderer {

    /** The wheel's dots in a circle, each {x, y, radius, hue, saturation}; density is the ring count. */
    public List<float[]> dots(float cx, float cy, float radius, int density) {
        List<float[]> dots = new ArrayList<>();
        float step = radius / (density - 0.5f);
        for (int ring = 0; ring < density; ring++) {
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * ring);
            for (int n = 0; n < count; n++) {
                float hue = 360f * n / count;
                double angle = Math.toRadians(hue);
                dots.add(new float[]{
                        cx + (float) (ring * step * Math.cos(angle)),
                        cy + (float) (ring * step * Math.sin(angle)),
                        step * 0.45f, hue, ring / (density - 1f)});
            }
        }
        return dots;
    }
}
