// Stand-in for the sticker view library com.shashi.mysticker, written from this app's callers:
// what every sticker has in common.
package com.shashi.mysticker;

import android.graphics.Canvas;

/**
 * A sticker is a box on its StickerView: the view places it when it is added and moves it with a
 * drag; the sticker draws itself inside the box.
 */
public abstract class Sticker {
    float left, top, width, height;

    /** Sets the box's size for a view of the given width. */
    abstract void size(int viewWidth);

    /** Draws the sticker with the box's top-left corner at the canvas origin. */
    abstract void draw(Canvas canvas);

    boolean contains(float x, float y) {
        return x >= left && x < left + width && y >= top && y < top + height;
    }
}
