/*
 * Looks up the three title views once, in the constructor, so it must be built after the
 * activity's content view is set. The setters chain. The left and right views become visible only
 * when their text is set, and the middle view keeps the visibility the layout gives it.
 */
package com.app.qunadai.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.qunadai.R;

/**
 * Fills the title bar that a screen's layout includes from R.layout.title_bar.
 */
public class TitleBuilder {

    private final TextView left;

    private final TextView middle;

    private final TextView right;

    public TitleBuilder(Activity context) {
        left = (TextView) context.findViewById(R.id.title_left_textview);
        middle = (TextView) context.findViewById(R.id.title_middle_textview);
        right = (TextView) context.findViewById(R.id.title_right_textview);
    }

    public TitleBuilder setLeftText(String text) {
        left.setText(text);
        left.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setMiddleTitleText(String text) {
        middle.setText(text);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setLeftTextOrImageListener(View.OnClickListener listener) {
        // Setting a click listener also makes the view clickable.
        left.setOnClickListener(listener);
        return this;
    }

    public TitleBuilder setRightTextOrImageListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
        return this;
    }
}
