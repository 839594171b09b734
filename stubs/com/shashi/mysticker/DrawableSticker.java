// Stand-in for the sticker view library com.shashi.mysticker, written from this app's callers:
// the image sticker.
package com.shashi.mysticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable over its box: half the view wide, as tall as the drawable's
 * shape asks.
 */
public class DrawableSticker extends Sticker {
    final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    void size(int viewWidth) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        width = viewWidth / 2f;
        height = w > 0 && h > 0 ? width * h / w : width;
    }

    @Override
    void draw(Canvas canvas) {
        drawable.setBounds(0, 0, (int) width, (int) height);
        drawable.draw(canvas);
    }
}
