/*
 * Adds a pull-down header and a load-more footer to a ListView, and reports onRefresh and
 * onLoadMore to a single listener. onTouchEvent tracks vertical movement: at the top of the list
 * it grows the header through setHeader, and at the end it adds upward pull to pullUp. On release
 * it starts a refresh when the header was pulled past its full height, or a load when pullUp
 * exceeds 50 dp. The refreshing and loading flags block new starts until the caller calls
 * stopRefresh or stopLoadMore.
 */
package com.app.qunadai.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.qunadai.R;

/**
 * A ListView with pull-down refresh (a header row, so items start at position 1) and load-more
 * (a footer: a click, or a pull up at the end of the list).
 */
public class XListView extends ListView {

    private final View header, arrow, headerBar, footerContent, footerBar;
    private final TextView headerHint, headerTime, footerHint;
    /**
     * headerHeight is the header's natural height and the refresh threshold; pullLimit is 50 dp in
     * pixels and the load threshold.
     */
    private final int headerHeight, pullLimit;
    private IXListViewListener listener;
    /**
     * Pull-to-refresh starts enabled and load-more starts disabled.
     */
    private boolean refreshEnable = true, loadEnable, refreshing, loading;
    /**
     * lastY of -1 means no touch position is known yet. pullUp is the upward drag, in pixels, made
     * at the end of the list.
     */
    private float lastY = -1, pullUp;
    /**
     * The header's currently shown height in pixels, never negative.
     */
    private int visible;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = inflater.inflate(R.layout.xlistview_header, null);
        arrow = header.findViewById(R.id.xlistview_header_arrow);
        headerBar = header.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // Measured before it is attached so its full height is known for the padding used by
        // setHeader.
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        // Hidden before it is added: a top padding of -headerHeight shifts the header out of view.
        setHeader(0);
        // The header is added as not selectable, so it takes no clicks but still occupies list
        // position 0.
        addHeaderView(header, null, false);

        View footer = inflater.inflate(R.layout.xlistview_footer, null);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerBar = footer.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer can also start a load by click, subject to the same checks as a pull.
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        // Load-more is off until enabled, which also hides the footer's content.
        setPullLoadEnable(false);
        pullLimit = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footerContent.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        // Acts only while a refresh runs; it restores the arrow and folds the header away.
        if (refreshing) {
            refreshing = false;
            arrow.setVisibility(VISIBLE);
            headerBar.setVisibility(GONE);
            setHeader(0);
        }
    }

    public void stopLoadMore() {
        loading = false;
        footerBar.setVisibility(GONE);
        footerHint.setVisibility(VISIBLE);
        footerHint.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
    }

    /** Shows the header this many pixels high (it hides above a negative top padding). */
    private void setHeader(int height) {
        visible = Math.max(height, 0);
        // Top padding is visible minus headerHeight. With a 60 px header, visible 0 gives -60
        // (hidden) and visible 90 gives 30 (the full header plus 30 px of slack).
        header.setPadding(0, visible - headerHeight, 0, 0);
        if (!refreshing) {
            // While not refreshing, the arrow flips and the hint changes once the pull passes full
            // height, which is the point where a release would refresh.
            arrow.setRotation(visible > headerHeight ? 180 : 0);
            headerHint.setText(visible > headerHeight ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
    }

    private void startLoadMore() {
        // Ignored while a load runs or load-more is off; the caller ends a load with stopLoadMore.
        if (!loading && loadEnable) {
            loading = true;
            footerBar.setVisibility(VISIBLE);
            footerHint.setVisibility(GONE);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes the current position when no ACTION_DOWN has set it for this gesture.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header follows the pull only at the top of the list, and only when it is
                // already open or the finger moves down. Dividing by 1.8 makes it open slower than
                // the finger: 90 px of movement opens it 50 px.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (visible > 0 || dy > 0)) {
                    setHeader(visible + (int) (dy / 1.8f));
                    // Keeps the list pinned at its top while the header grows.
                    setSelection(0);
                } else if (loadEnable && !loading && getLastVisiblePosition() == getCount() - 1
                        && (pullUp > 0 || dy < 0)) {
                    // Upward movement (negative dy) adds to pullUp, and moving back down takes it
                    // away again, never below zero.
                    pullUp = Math.max(0, pullUp - dy);
                    footerHint.setText(pullUp > pullLimit ? R.string.xlistview_footer_hint_ready
                            : R.string.xlistview_footer_hint_normal);
                }
                break;
            default:
                // Reset so the next gesture reads a fresh start position.
                lastY = -1;
                // A release past the header's full height starts a refresh and holds the header
                // open at exactly that height until stopRefresh.
                if (refreshEnable && !refreshing && visible > headerHeight) {
                    refreshing = true;
                    arrow.setVisibility(INVISIBLE);
                    headerBar.setVisibility(VISIBLE);
                    headerHint.setText(R.string.xlistview_header_hint_loading);
                    setHeader(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    // Any other release folds the header away, unless a refresh is already
                    // running.
                    setHeader(0);
                }
                // A release after more than 50 dp of upward pull at the end of the list starts a
                // load.
                if (pullUp > pullLimit) {
                    startLoadMore();
                }
                pullUp = 0;
        }
        // ListView still scrolls and handles clicks for every event.
        return super.onTouchEvent(ev);
    }
}
