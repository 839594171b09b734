// Stand-in for the colour picker library (com.a.a), written from this app's callers: the alpha
// slider.
package com.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * Shows the alpha range of the picked colour, clear to opaque, with a mark at the colour's own
 * alpha. The wheel keeps it up to date.
 */
public class b extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private boolean border;

    public b(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setShowBorder(boolean border) {
        this.border = border;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int opaque = color | 0xFF000000;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (border) {
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
        }
        float x = Color.alpha(color) / 255f * getWidth();
        canvas.drawLine(x, 0, x, getHeight(), paint);
    }
}
