/*
 * Builds the dialog's whole view tree in code: a vertical column of title, content, a 1 px
 * horizontal line, and a row of two equal buttons split by a 1 px vertical line. The chained
 * setters only change fields or views, so they can run in any order before show(). show() reads
 * the width scale and the show animation, and dismiss() reads the dismiss animation. Both buttons
 * go through click(), which calls the matching listener or, when none is set, closes the dialog,
 * so a dialog with no listeners still closes from either button.
 */
package com.app.qunadai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.interf.OnBtnClickL;

/**
 * A message dialog built in code: optional title, content, and two buttons 取消 (left) and 确定
 * (right); set up through chained calls before show().
 */
public class NormalDialog extends Dialog {

    /**
     * Screen density turns dp sizes into pixels; at density 2 the 15 dp padding is 30 px and the
     * 45 dp button height is 90 px.
     */
    private final float dp;
    private final LinearLayout root;
    private final TextView title, content, left, right;
    private final View hLine, vLine;
    /**
     * One shape is the root background, so bgColor and cornerRadius both change the shape the
     * dialog shows.
     */
    private final GradientDrawable bg = new GradientDrawable();
    /**
     * Share of the screen width the window takes in show(); 0.85 on a 1080 px wide screen gives
     * 918 px.
     */
    private float widthScale = 0.85f;
    private BaseAnimatorSet showAnim, dismissAnim;
    /**
     * A null listener means that button just closes the dialog.
     */
    private OnBtnClickL leftL, rightL;

    public NormalDialog(Context context) {
        super(context, R.style.loading_dialog);
        dp = context.getResources().getDisplayMetrics().density;
        bg.setColor(0xffffffff);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundDrawable(bg);
        title = text("温馨提示", 18, 0xff383838);
        content = text("", 15, 0xff383838);
        // The title has no bottom padding, so the content's top padding alone sets the gap between
        // the two.
        int p = (int) (15 * dp);
        title.setPadding(p, p, p, 0);
        content.setPadding(p, p, p, p);
        hLine = new View(context);
        LinearLayout buttons = new LinearLayout(context);
        left = text("取消", 15, 0xff808080);
        vLine = new View(context);
        right = text("确定", 15, 0xff32cdc5);
        left.setGravity(Gravity.CENTER);
        right.setGravity(Gravity.CENTER);
        // Zero width with weight 1 on both buttons splits the row's leftover width equally around
        // the 1 px line.
        buttons.addView(left, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        buttons.addView(vLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(right, new LinearLayout.LayoutParams(0, (int) (45 * dp), 1));
        root.addView(title);
        root.addView(content);
        root.addView(hLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(leftL);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(rightL);
            }
        });
        setContentView(root);
        // The lines get their colour only here, after both exist, so the dialog starts with this
        // divider colour.
        dividerColor(0xffdcdcdc);
    }

    private TextView text(String s, float size, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(size);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * A set listener takes the place of closing, so it must call dismiss() itself if the dialog
     * should close.
     */
    private void click(OnBtnClickL l) {
        if (l != null) {
            l.onBtnClick();
        } else {
            dismiss();
        }
    }

    public NormalDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog bgColor(int color) {
        bg.setColor(color);
        return this;
    }

    public NormalDialog cornerRadius(float radius) {
        // The radius is given in dp and scaled here, so cornerRadius(5) at density 3 gives 15 px
        // corners.
        bg.setCornerRadius(radius * dp);
        return this;
    }

    public NormalDialog content(String text) {
        content.setText(text);
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        content.setGravity(gravity);
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        content.setTextColor(color);
        return this;
    }

    public NormalDialog dividerColor(int color) {
        hLine.setBackgroundColor(color);
        vLine.setBackgroundColor(color);
        return this;
    }

    public NormalDialog btnTextSize(float leftSize, float rightSize) {
        left.setTextSize(leftSize);
        right.setTextSize(rightSize);
        return this;
    }

    public NormalDialog btnTextColor(int leftColor, int rightColor) {
        left.setTextColor(leftColor);
        right.setTextColor(rightColor);
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        for (TextView button : new TextView[] {left, right}) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(color));
            // The empty state set matches every state, so it is added after the pressed one and
            // applies only when the button is not pressed; colour 0 is transparent.
            states.addState(new int[0], new ColorDrawable(0));
            button.setBackgroundDrawable(states);
        }
        return this;
    }

    public NormalDialog widthScale(float scale) {
        widthScale = scale;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet anim) {
        showAnim = anim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet anim) {
        dismissAnim = anim;
        return this;
    }

    /**
     * Either may be null, and that button then falls back to closing the dialog.
     */
    public void setOnBtnClickL(OnBtnClickL leftListener, OnBtnClickL rightListener) {
        leftL = leftListener;
        rightL = rightListener;
    }

    @Override
    public void show() {
        // The window size is set on every show, so a widthScale change takes effect at the next
        // show; the height follows the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * widthScale),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
        // The show animation starts only after super.show(), once the dialog window is up.
        if (showAnim != null) {
            showAnim.setAnimation(root);
        }
    }

    /** Plays the dismiss animation, if any, for 300 ms before closing. */
    @Override
    public void dismiss() {
        if (dismissAnim == null) {
            super.dismiss();
            return;
        }
        dismissAnim.setAnimation(root);
        // The real close waits a fixed 300 ms on root so the dismiss animation can play in a
        // visible window; the delay doesn't read the animation's own length.
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This calls Dialog.dismiss directly, because calling dismiss() would replay the
                // animation and post the close again.
                NormalDialog.super.dismiss();
            }
        }, 300);
    }
}
