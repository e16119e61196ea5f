/*
 * Shows a clear icon as the right compound drawable only while the field is focused and non-empty,
 * and empties the text when a touch ends over that icon. Focus changes and text changes both go
 * through update(), which keeps the left, top and bottom drawables already set on the view.
 */
package com.app.qunadai.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.app.qunadai.R;

/**
 * An EditText showing a clear icon at the right while it has focus and text; a tap on the icon
 * clears the text.
 */
public class ClearEditText extends EditText {

    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.clear);
        // setCompoundDrawables needs the drawable's bounds set beforehand, so they are set once
        // here to its intrinsic size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        update();
    }

    private void update() {
        Drawable[] d = getCompoundDrawables();
        // The array holds left, top, right and bottom in that order; only the right slot is
        // replaced.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        update();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch counts only when the icon is showing and the finger lifts inside the right
        // padding area, which includes the icon's width while a right drawable is set.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event still reaches EditText, so focus and cursor handling go on. The setText("")
        // above triggers onTextChanged, which hides the icon again.
        return super.onTouchEvent(event);
    }
}
