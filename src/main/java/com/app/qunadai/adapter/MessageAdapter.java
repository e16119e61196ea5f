/*
 * Binds message rows with title, content and time. Two flags fixed at construction decide which of
 * the row's two icons are shown. The public constructor shows both, and subclasses in this package
 * pass their own pair for personal-only or system-only lists.
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.bean.Messages;

import java.util.List;

/**
 * Message rows: title, content, time, with the personal and the system icon.
 */
public class MessageAdapter extends ListBaseAdapter<Messages, MessageAdapter.ViewHolder> {

    private boolean personal, system;

    public MessageAdapter(Context context, List<Messages> list) {
        this(context, list, true, true);
    }

    /**
     * Package-private, so only adapters in this package choose the icon flags.
     */
    MessageAdapter(Context context, List<Messages> list, boolean personal, boolean system) {
        super(context, list, R.layout.list_message_item);
        this.personal = personal;
        this.system = system;
    }

    @Override
    ViewHolder holder(View row) {
        // Visibility is set once per inflated row rather than in bind; this works because the
        // flags never change for an adapter, so recycled rows keep the right icons.
        row.findViewById(R.id.list_message_item_img_ly).setVisibility(personal ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.list_message_item_img_xitong).setVisibility(system ? View.VISIBLE : View.GONE);
        ViewHolder h = new ViewHolder();
        h.title = (TextView) row.findViewById(R.id.list_message_tv_title);
        h.content = (TextView) row.findViewById(R.id.list_message_tv_content);
        h.time = (TextView) row.findViewById(R.id.list_message_tv_time);
        return h;
    }

    @Override
    void bind(ViewHolder h, Messages message) {
        h.title.setText(message.getTitle());
        h.content.setText(message.getContent());
        h.time.setText(message.getTime());
    }

    static class ViewHolder {
        TextView title, content, time;
    }
}
