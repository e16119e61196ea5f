/*
 * Binds bill rows of one income kind; the label in the type column is fixed by the constructor,
 * not read from each row. Its ViewHolder is shared with PresentAdapter, whose rows use the same
 * four text views.
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.bean.Red;

import java.util.List;

/**
 * Income rows of one type (红包收入 or 佣金收入): type, +amount, remark, time.
 */
public class IncomeAdapter extends ListBaseAdapter<Red, IncomeAdapter.ViewHolder> {

    private String typeName;

    public IncomeAdapter(Context context, List<Red> list, String type) {
        super(context, list, R.layout.list_income_item);
        // Any type other than exactly "红包收入", null included, labels the rows "佣金".
        typeName = "红包收入".equals(type) ? "红包" : "佣金";
    }

    @Override
    ViewHolder holder(View row) {
        return new ViewHolder(row);
    }

    @Override
    void bind(ViewHolder h, Red red) {
        h.tv_type.setText(typeName);
        // The amount is shown as received, with a "+" in front: "12.50" becomes "+12.50".
        h.tv_money.setText("+" + red.getAmt());
        h.tv_name.setText(red.getRemark());
        h.tv_sj.setText(red.getCreate_time());
    }

    /** The views of an income or a withdrawal row. */
    static class ViewHolder {
        TextView tv_type, tv_money, tv_name, tv_sj;

        ViewHolder(View row) {
            tv_type = (TextView) row.findViewById(R.id.tv_type);
            tv_money = (TextView) row.findViewById(R.id.tv_money);
            tv_name = (TextView) row.findViewById(R.id.tv_name);
            tv_sj = (TextView) row.findViewById(R.id.tv_sj);
        }
    }
}
