/*
 * Fills each loan row from a Loan. Its type code picks an icon and a type name from the MapContant
 * maps, and the other fields give the applicant, amounts, apply time and status. A type that does
 * not parse becomes 0, a missing approved amount shows "--", and the status code is turned into a
 * label.
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.bean.Loan;
import com.app.qunadai.constant.MapContant;
import com.app.qunadai.utils.ArrayUtils;

import java.util.List;

/**
 * Loan rows: type icon and name, applicant, amounts, apply time and status.
 */
public class LoanAdapter extends ListBaseAdapter<Loan, LoanAdapter.ViewHolder> {

    public LoanAdapter(Context context, List<Loan> list) {
        super(context, list, R.layout.list_loan_item);
    }

    @Override
    ViewHolder holder(View row) {
        ViewHolder h = new ViewHolder();
        h.img_type = (ImageView) row.findViewById(R.id.img_type);
        h.tv_type = (TextView) row.findViewById(R.id.tv_type);
        h.tv_name = (TextView) row.findViewById(R.id.tv_name);
        h.tv_apply_amt = (TextView) row.findViewById(R.id.tv_apply_amt);
        h.tv_aprove_amt = (TextView) row.findViewById(R.id.tv_aprove_amt);
        h.tv_apply_time = (TextView) row.findViewById(R.id.tv_apply_time);
        h.tv_point = (TextView) row.findViewById(R.id.tv_point);
        return h;
    }

    @Override
    void bind(ViewHolder h, Loan loan) {
        int type;
        try {
            type = Integer.parseInt(loan.getLoan_type());
        } catch (NumberFormatException e) {
            type = 0;
        }
        h.img_type.setImageResource(ArrayUtils.getImageRes(MapContant.mapLoantImg, type,
                R.drawable.ico_xyd720));
        h.tv_type.setText(ArrayUtils.getvalueSingleo(MapContant.mapLoantype, type));
        h.tv_name.setText(loan.getCust_name());
        h.tv_apply_amt.setText("申请金额 " + loan.getApply_amt() + "元");
        String approve = loan.getApprove_amt();
        // An empty or null approved amount shows "--" with no unit; "5000" shows "放款金额 5000元".
        h.tv_aprove_amt.setText("放款金额 " + (TextUtils.isEmpty(approve) ? "--" : approve + "元"));
        h.tv_apply_time.setText(loan.getApply_time());
        String status = loan.getDeal_status();
        // Status 1 shows 审核中 (under review), 2 shows 已放款 (paid out) and 3 shows 失败 (failed); any
        // other value, null included, leaves the text empty.
        h.tv_point.setText("1".equals(status) ? "审核中" : "2".equals(status) ? "已放款"
                : "3".equals(status) ? "失败" : "");
    }

    static class ViewHolder {
        ImageView img_type;
        TextView tv_type, tv_name, tv_apply_amt, tv_aprove_amt, tv_apply_time, tv_point;
    }
}
