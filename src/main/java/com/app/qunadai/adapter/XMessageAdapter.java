package com.app.qunadai.adapter;

import android.content.Context;

import com.app.qunadai.bean.Messages;

import java.util.List;

/**
 * System message rows: only the system icon.
 */
public class XMessageAdapter extends MessageAdapter {

    public XMessageAdapter(Context context, List<Messages> list) {
        super(context, list, false, true);
    }
}
