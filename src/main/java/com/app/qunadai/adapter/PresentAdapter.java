/*
 * Binds withdrawal rows into the same four text views as IncomeAdapter. The type column shows each
 * row's status instead of a fixed label, and the amount gets a "-" in front, so "100" shows as
 * "-100".
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.view.View;

import com.app.qunadai.R;
import com.app.qunadai.bean.Red;

import java.util.List;

/**
 * Withdrawal rows: -amount, remark, time, status.
 */
public class PresentAdapter extends ListBaseAdapter<Red, IncomeAdapter.ViewHolder> {

    public PresentAdapter(Context context, List<Red> list) {
        super(context, list, R.layout.list_present_item);
    }

    @Override
    IncomeAdapter.ViewHolder holder(View row) {
        return new IncomeAdapter.ViewHolder(row);
    }

    @Override
    void bind(IncomeAdapter.ViewHolder h, Red red) {
        h.tv_money.setText("-" + red.getAmt());
        h.tv_name.setText(red.getRemark());
        h.tv_sj.setText(red.getCreate_time());
        h.tv_type.setText(red.getStatus());
    }
}
