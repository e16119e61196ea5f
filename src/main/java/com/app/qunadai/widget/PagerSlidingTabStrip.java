/*
 * Builds one equal-width, clickable title tab per page of a ViewPager inside a horizontal scroll
 * view, and draws an underline beneath the current tab. setViewPager must be called after the
 * pager has its adapter. It also registers this view as a page-change listener: onPageScrolled
 * slides the underline between a tab and its right neighbour, and onPageSelected recolours the
 * titles. Clicking a tab asks the pager for that page, and the change comes back through those
 * same callbacks.
 */
package com.app.qunadai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tabs for a ViewPager, one a page title, sharing the width; the selected tab is teal and a line
 * under it follows the pager's scrolling.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int TEAL = 0xff32cdc5, GREY = 0xff808080;
    private final LinearLayout tabs;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int position;
    /**
     * position is the tab under the underline's left edge; offset is the fraction, 0 to 1,
     * scrolled towards the next tab. Both are set by onPageScrolled.
     */
    private float offset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs share the visible width.
        setFillViewport(true);
        // Without this, the scroll view would skip onDraw, which paints the underline.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(TEAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // Old tabs are removed so the strip holds exactly one tab per page of this adapter.
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            // Copied to a final local so each click listener keeps its own page index.
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        position = pager.getCurrentItem();
        // Colours the current tab before any scrolling happens; offset keeps its current value.
        onPageSelected(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for a position outside the tabs, for example before any pager is
        // set, and then nothing is drawn.
        View tab = tabs.getChildAt(position);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(position + 1);
        if (next != null) {
            // Both edges move towards the next tab by the offset. With tabs at 0-100 and 100-200
            // and an offset of 0.5, the line spans 50 to 150. On the last tab there is no
            // neighbour, so the line stays under it.
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // The underline is 2 dp tall and sits at the bottom edge of the view.
        canvas.drawRect(left, getHeight() - 2 * getResources().getDisplayMetrics().density, right, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the page to the left of the scroll, which together with the offset
        // places the underline mid-drag.
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The cast holds because setViewPager only ever adds TextViews to the strip.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? TEAL : GREY);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
