/*
 * Fills each card row from a Card. The numeric type picks the logo from MapContant.mapBankImg,
 * with a default drawable as fallback, and the bank name from MapContant.mapBank. The number is
 * shown as three masked groups followed by its last four characters.
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.qunadai.R;
import com.app.qunadai.bean.Card;
import com.app.qunadai.constant.MapContant;
import com.app.qunadai.utils.ArrayUtils;

import java.util.List;

/**
 * Bank card rows: bank logo and name, holder, card number masked to its last four digits.
 */
public class CardAdapter extends ListBaseAdapter<Card, CardAdapter.ViewHolder> {

    public CardAdapter(Context context, List<Card> list) {
        super(context, list, R.layout.list_card_item);
    }

    @Override
    ViewHolder holder(View row) {
        ViewHolder h = new ViewHolder();
        h.img_logo = (ImageView) row.findViewById(R.id.img_logo);
        h.tv_bank_name = (TextView) row.findViewById(R.id.tv_bank_name);
        h.tv_holder_name = (TextView) row.findViewById(R.id.tv_holder_name);
        h.tv_card_number = (TextView) row.findViewById(R.id.tv_card_number);
        return h;
    }

    @Override
    void bind(ViewHolder h, Card card) {
        // Integer.valueOf throws NumberFormatException if type is not an integer, so every card
        // must carry a numeric type.
        int type = Integer.valueOf(card.getType());
        h.img_logo.setImageResource(ArrayUtils.getImageRes(MapContant.mapBankImg, type,
                R.drawable.ico_gh720));
        h.tv_bank_name.setText(MapContant.mapBank.get(type));
        h.tv_holder_name.setText(card.getCardholder());
        String number = card.getCard_number();
        // Math.max keeps numbers shorter than four characters whole: "6222001234" shows "**** ****
        // **** 1234" and "12" shows "**** **** **** 12".
        h.tv_card_number.setText("**** **** **** "
                + number.substring(Math.max(0, number.length() - 4)));
    }

    static class ViewHolder {
        ImageView img_logo;
        TextView tv_bank_name, tv_holder_name, tv_card_number;
    }
}
