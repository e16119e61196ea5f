/*
 * Builds a sheet in steps: builder inflates the layout, wires the cancel item and creates the
 * dialog, addSheetItem appends rows, and show displays it. builder must be called before any other
 * method, because they all use the dialog or the content layout it creates. Each item closes the
 * sheet before telling its listener which item was tapped.
 */
package com.app.qunadai.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.qunadai.R;

/**
 * A sheet of choices sliding up from the bottom of the screen, with a cancel item under them.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public enum SheetItemColor {
        /**
         * The only colour offered; its ARGB value becomes the item's text colour.
         */
        Gray(0xff8f8f8f);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned a few lines below, before the sheet can be shown and tapped,
                // so it is set when this runs.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Bottom gravity with full width and wrapped height puts the sheet across the full screen
        // width at its foot.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds an item; its listener gets the item's 1-based index after the sheet closes. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
            final OnSheetItemClickListener listener) {
        // Counted before this item is added, so the first item gets 1 and the third gets 3.
        final int which = content.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setTextColor(color.color);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(0xffffffff);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means a listener that opens another dialog or screen does so with
                // the sheet already gone.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        // 45 dp in pixels: at density 2.0 each item is 90 px tall, and the cast drops any
        // fraction.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (45 * context.getResources().getDisplayMetrics().density));
        // Every item after the first gets a 1 px top margin, leaving a 1 px gap between the white
        // items.
        lp.topMargin = which > 1 ? 1 : 0;
        content.addView(item, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
