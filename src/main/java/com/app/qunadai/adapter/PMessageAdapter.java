package com.app.qunadai.adapter;

import android.content.Context;

import com.app.qunadai.bean.Messages;

import java.util.List;

/**
 * Personal message rows: only the personal icon.
 */
public class PMessageAdapter extends MessageAdapter {

    public PMessageAdapter(Context context, List<Messages> list) {
        super(context, list, true, false);
    }
}
