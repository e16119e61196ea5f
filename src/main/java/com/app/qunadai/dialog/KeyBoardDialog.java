package com.app.qunadai.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.app.qunadai.R;

/**
 * A full-width dialog at the bottom of the screen holding the given view (a password pad).
 */
public class KeyBoardDialog extends Dialog {

    public KeyBoardDialog(Activity activity, View view) {
        super(activity, R.style.ActionSheetDialogStyle);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
