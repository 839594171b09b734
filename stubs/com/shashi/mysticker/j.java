// Stand-in for the sticker view library com.shashi.mysticker, written from this app's callers:
// the text sticker.
package com.shashi.mysticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A text sticker. The caller fits the text: it sets the text {@code e}, the size of paint
 * {@code b} and the layout {@code c} within the bounds {@code a}; the sticker draws {@code c},
 * centred in its box, in the colour of {@code b}.
 */
public class j extends Sticker {
    private final Context context;

    /** The sticker's box: 240 x 80 dp. */
    public Rect a;
    public TextPaint b = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public StaticLayout c;
    public Layout.Alignment d = Layout.Alignment.ALIGN_CENTER;
    public String e;
    /** The largest text size, as the caller set it. */
    public float f_4;
    /** The smallest text size the caller may shrink to: 12 sp. */
    public float j;
    /** Line spacing multiplier and extra. */
    public float k = 1.0f, l = 0.0f;

    public j(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        a = new Rect(0, 0, (int) (240 * dp), (int) (80 * dp));
        j = a(12.0f);
    }

    /** Pixels of a size in sp. */
    public float a(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Height of the text wrapped to the width at the text size. */
    public int a(CharSequence text, int width, float textSize) {
        TextPaint paint = new TextPaint(b);
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, width, d, k, l, true).getHeight();
    }

    @Override
    void size(int viewWidth) {
        width = a.width();
        height = a.height();
    }

    @Override
    void draw(Canvas canvas) {
        canvas.translate(0, (height - c.getHeight()) / 2);
        c.draw(canvas);
    }
}
