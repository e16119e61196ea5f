/*
 * Wraps an inflated keypad layout that collects up to six digits and shows one dot per digit
 * entered. getInstance builds it and getView returns the view for the caller to place. The object
 * itself is the click listener of the ten digit keys, delete, confirm and cancel. Confirm hands
 * the digits to the listener only once six are entered, while cancel calls the listener straight
 * away.
 */
package com.app.qunadai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.qunadai.AppContext;
import com.app.qunadai.R;

/**
 * A six-digit password pad (R.layout.item_paypassword) handing the digits to an OnPayListener.
 */
public class PayPasswordView implements View.OnClickListener {

    /**
     * Entry i is the button for digit i, and onClick appends the index itself as the digit, so
     * this order must match the key labels.
     */
    private static final int[] KEYS = {R.id.pay_keyboard_zero, R.id.pay_keyboard_one,
            R.id.pay_keyboard_two, R.id.pay_keyboard_three, R.id.pay_keyboard_four,
            R.id.pay_keyboard_five, R.id.pay_keyboard_sex, R.id.pay_keyboard_seven,
            R.id.pay_keyboard_eight, R.id.pay_keyboard_nine};
    /**
     * The six display boxes, left to right, each of which shows a dot for an entered digit.
     */
    private static final int[] BOXES = {R.id.pay_box1, R.id.pay_box2, R.id.pay_box3,
            R.id.pay_box4, R.id.pay_box5, R.id.pay_box6};

    private final View view;
    private final OnPayListener listener;
    private final StringBuilder password = new StringBuilder();

    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    /**
     * Private; callers go through getInstance.
     */
    private PayPasswordView(Context context, OnPayListener listener, String title) {
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.item_paypassword, null);
        ((TextView) view.findViewById(R.id.pay_title)).setText(title);
        for (int id : KEYS) {
            view.findViewById(id).setOnClickListener(this);
        }
        view.findViewById(R.id.pay_keyboard_del).setOnClickListener(this);
        view.findViewById(R.id.pay_sure).setOnClickListener(this);
        view.findViewById(R.id.pay_cancel).setOnClickListener(this);
    }

    public static PayPasswordView getInstance(Context context, OnPayListener listener, String title) {
        return new PayPasswordView(context, listener, title);
    }

    public View getView() {
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_cancel) {
            listener.onCancelPay();
        } else if (id == R.id.pay_sure) {
            // With fewer than six digits, confirm only shows a toast and leaves the entry as it
            // is.
            if (password.length() < 6) {
                AppContext.showToastShort("请输入6位密码");
            } else {
                listener.onSurePay(password.toString());
            }
        } else {
            // n is read before any change, so both the delete step and the six-digit cap use the
            // length at the moment of the tap.
            int n = password.length();
            if (id == R.id.pay_keyboard_del && n > 0) {
                password.deleteCharAt(n - 1);
            }
            for (int i = 0; i < KEYS.length; i++) {
                // Once six digits are held, further digit taps are dropped.
                if (id == KEYS[i] && n < 6) {
                    password.append(i);
                }
            }
            // Every box is rewritten after each key. With three digits, for example, boxes 1-3
            // show a dot and boxes 4-6 are emptied, which also clears a box after a delete.
            for (int i = 0; i < BOXES.length; i++) {
                ((TextView) view.findViewById(BOXES[i])).setText(i < password.length() ? "●" : "");
            }
        }
    }
}
