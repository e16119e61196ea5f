/*
 * Draws one circle per page of the attached ViewPager in a centred row and fills the current
 * page's circle with the highlight colour. setViewPager registers this view as the pager's
 * page-change listener and reads the current page. After that, onPageSelected keeps current in
 * step and redraws, while the two scroll callbacks do nothing. Measuring and drawing both rely on
 * count(), so the view has zero width and draws nothing until a pager with an adapter is set.
 */
package com.app.qunadai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one a page of a ViewPager; the current page's circle is filled teal.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The circle radius is 4 dp in pixels. Each circle takes 3 radii of width, so neighbouring
     * circles sit one radius apart.
     */
    private final float radius;
    private ViewPager pager;
    private int current;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        current = pager.getCurrentItem();
        // Layout is requested as well as a redraw, because the measured width depends on the page
        // count of the new pager.
        requestLayout();
        invalidate();
    }

    private int count() {
        // Returns zero pages when there is no pager or no adapter, so onMeasure asks for zero
        // width and onDraw's loop never runs.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width asks for 3 radii per page: 4 pages at radius 8 px give 96 px. Height is one
        // diameter plus vertical padding.
        setMeasuredDimension(resolveSize((int) (radius * 3 * count()), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // x is the first centre, chosen so the span from first to last centre, gap*(n-1), is
        // centred in the width. For example, width 200, gap 12 and n 4 give x = (200-36)/2 = 82,
        // so the centres are at 82, 94, 106 and 118.
        float gap = radius * 3, x = (getWidth() - gap * (n - 1)) / 2, y = getHeight() / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == current ? 0xff32cdc5 : 0xffcccccc);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
