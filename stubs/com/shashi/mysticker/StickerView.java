// Stand-in for the sticker view library com.shashi.mysticker, written from this app's callers:
// the view that holds the picture and the stickers over it.
package com.shashi.mysticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A FrameLayout that draws its stickers over its children. While unlocked, a one-finger drag that
 * starts on a sticker moves it; every other touch goes to the children.
 */
public class StickerView extends FrameLayout {

    /** Listener of sticker events; this view only holds it. */
    public interface OnStickerOperationListener {
    }

    public OnStickerOperationListener onStickerOperationListener;

    private final List<Sticker> stickers = new ArrayList<>();
    private boolean locked;
    /** The sticker under the drag, and whether the current touch belongs to the stickers. */
    private Sticker dragged;
    private boolean stickerTouch;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Locks (true) or unlocks (false) the stickers' dragging. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Adds a sticker on top of the others, centred across the view: placement 1 (a style) in the
     * middle, placement 2 (text) in the lower part.
     */
    public void addSticker(Sticker sticker, int placement) {
        sticker.size(getWidth());
        sticker.left = (getWidth() - sticker.width) / 2;
        sticker.top = (placement == 2 ? getHeight() * 3 / 4f : getHeight() / 2f) - sticker.height / 2;
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            int saved = canvas.save();
            canvas.translate(sticker.left, sticker.top);
            sticker.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int n = stickers.size() - 1; n >= 0 && !locked && dragged == null; n--) {
                    if (stickers.get(n).contains(x, y)) {
                        dragged = stickers.get(n);
                    }
                }
                stickerTouch = dragged != null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger ends the drag; the rest of this touch moves nothing.
                dragged = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.left += x - lastX;
                    dragged.top += y - lastY;
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        if (!stickerTouch) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stickerTouch = false;
            dragged = null;
        }
        return true;
    }
}
