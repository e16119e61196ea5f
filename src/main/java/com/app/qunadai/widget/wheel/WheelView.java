/*
 * Draws up to five rows of adapter items centred on the current index, with two lines framing the
 * middle row, and moves that index as the user drags or flings. A drag builds up a pixel offset,
 * and each half row it passes calls step(). step() moves one item and tells the change listeners
 * through setCurrentItem. A fling turns its speed into a row count and steps that many times. A
 * cyclic wheel wraps its indexes around, while a non-cyclic one stops stepping at either end.
 */
package com.app.qunadai.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: five visible rows, the current one highlighted between two teal lines;
 * dragging or flinging moves the current item row by row.
 */
public class WheelView extends View {

    private static final int VISIBLE = 5;
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels (40 dp), which is also the unit for drag and fling distances.
     */
    private final int row;
    private final GestureDetector detector;
    private BankAdapter adapter;
    private boolean cyclic;
    private int current;
    /**
     * lastY is the previous touch y. offset is how far the rows are dragged past the current item,
     * in pixels, kept within half a row while dragging.
     */
    private float lastY, offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        row = (int) (40 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling has negative velocityY and gives a positive count, meaning later
                // items. The count is one row per ten row heights per second: with a 80 px row,
                // -4000 px/s gives 5 rows.
                int rows = (int) (-velocityY / (row * 10));
                // Steps one row at a time and stops early if step fails at an end of a non-cyclic
                // wheel.
                while (rows != 0 && step(Integer.signum(rows))) {
                    rows -= Integer.signum(rows);
                }
                return true;
            }
        });
    }

    public void setAdapter(BankAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        int old = current;
        current = index;
        // Listeners hear only real changes; the index itself is stored without any range check.
        if (old != index) {
            for (OnWheelChangedListener l : listeners) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** Moves one row up (-1) or down (1); false at an end of a non-cyclic wheel. */
    private boolean step(int direction) {
        int n = adapter == null ? 0 : adapter.getItemsCount(), next = current + direction;
        // With no adapter or no items nothing moves. A non-cyclic wheel refuses to go past its
        // first or last item.
        if (n == 0 || !cyclic && (next < 0 || next >= n)) {
            return false;
        }
        // Wraps on a cyclic wheel: with 5 items, next -1 becomes (-1+5)%5 = 4 and next 5 becomes
        // 0.
        setCurrentItem((next + n) % n);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five rows, while width takes the default for what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(row * VISIBLE, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f, center = getHeight() / 2f;
        paint.setColor(0xff32cdc5);
        // The two lines sit half a row above and below the centre, framing the current row.
        canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, paint);
        canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, paint);
        int n = adapter == null ? 0 : adapter.getItemsCount();
        // Draws rows -2 to 2 around current; the n > 0 test keeps the modulo below from dividing
        // by zero.
        for (int i = -VISIBLE / 2; i <= VISIBLE / 2 && n > 0; i++) {
            int index = current + i;
            if (cyclic) {
                // The double modulo also maps negative indexes: current 0, i -2 and n 5 give
                // (-2%5+5)%5 = 3.
                index = (index % n + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            paint.setColor(i == 0 ? 0xff383838 : 0xff808080);
            paint.setTextSize(row * (i == 0 ? 0.45f : 0.38f));
            // Subtracting offset moves the rows up as the finger moves up. The ascent/descent term
            // centres the text vertically on each row's centre line.
            float y = center + i * row - offset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(adapter.getItem(index), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so flings are detected, and the drag handling below
        // still runs for the same events.
        detector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset grow.
                offset += lastY - event.getY();
                lastY = event.getY();
                // Each half row of drag moves one item and takes a full row off the offset. With a
                // 80 px row, an offset of 50 steps once and becomes -30.
                while (offset > row / 2 && step(1)) {
                    offset -= row;
                }
                while (offset < -row / 2 && step(-1)) {
                    offset += row;
                }
                // At an end of a non-cyclic wheel step fails, so the offset is clamped to half a
                // row instead.
                offset = Math.max(-row / 2, Math.min(row / 2, offset));
                break;
            default:
                // Up, cancel and every other action snap the rows back to the current item.
                offset = 0;
        }
        invalidate();
        return true;
    }
}
