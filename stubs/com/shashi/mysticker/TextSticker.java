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
 * A text sticker. The caller fits the text: it sets the text, the size of the text paint and the
 * static layout within the text bounds; the sticker draws the layout, centred in its box, in the
 * colour of the text paint.
 */
public class TextSticker extends Sticker {
    private final Context context;

    /** The sticker's box: 240 x 80 dp. */
    public Rect textRect;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public StaticLayout staticLayout;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public String text;
    /** The largest text size, as the caller set it. */
    public float maxTextSizePixels;
    /** The smallest text size the caller may shrink to: 12 sp. */
    public float minTextSizePixels;
    /** Line spacing multiplier and extra. */
    public float lineSpacingMultiplier = 1.0f, lineSpacingExtra = 0.0f;

    public TextSticker(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        textRect = new Rect(0, 0, (int) (240 * dp), (int) (80 * dp));
        minTextSizePixels = convertSpToPx(12.0f);
    }

    /** Pixels of a size in sp. */
    public float convertSpToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Height of the text wrapped to the width at the text size. */
    public int getTextHeightPixels(CharSequence text, int width, float textSize) {
        TextPaint paint = new TextPaint(textPaint);
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, width, alignment, lineSpacingMultiplier, lineSpacingExtra, true)
                .getHeight();
    }

    @Override
    void size(int viewWidth) {
        width = textRect.width();
        height = textRect.height();
    }

    @Override
    void draw(Canvas canvas) {
        canvas.translate(0, (height - staticLayout.getHeight()) / 2);
        staticLayout.draw(canvas);
    }
}
