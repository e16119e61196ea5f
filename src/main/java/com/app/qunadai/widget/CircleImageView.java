/*
 * Each draw clips to the largest circle that fits the view, lets ImageView draw the centre-cropped
 * image inside it, and then strokes a border over the edge.
 */
package com.app.qunadai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn clipped to a circle with a thin white border (avatars).
 */
public class CircleImageView extends ImageView {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so a 100 by 80 view gets a circle of radius 40 at
        // (50, 40).
        float x = getWidth() / 2f, y = getHeight() / 2f, r = Math.min(x, y);
        path.reset();
        path.addCircle(x, y, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        // Drawn after restore so the clip doesn't cut the border; pulling the radius in by half
        // the stroke width keeps the whole stroke inside the view.
        canvas.drawCircle(x, y, r - border.getStrokeWidth() / 2, border);
    }
}
