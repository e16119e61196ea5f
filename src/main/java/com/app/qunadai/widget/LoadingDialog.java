package com.app.qunadai.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.app.qunadai.R;

/**
 * A loading dialog: a ProgressBar with a message under it.
 */
public class LoadingDialog extends Dialog {

    private final TextView title;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.common_dialog_loading_layout);
        title = (TextView) findViewById(R.id.txt_title);
    }

    /** Sets the message shown under the progress bar. */
    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
