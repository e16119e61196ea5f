/*
 * Loads the string array resource once in the constructor and serves its length and its items by
 * index to a WheelView. An index outside the array throws.
 */
package com.app.qunadai.widget.wheel;

import android.content.Context;

import com.app.qunadai.R;

/**
 * The bank names of R.array.WheelArrayDefault, for a WheelView.
 */
public class BankAdapter {

    private final String[] items;

    public BankAdapter(Context context) {
        items = context.getResources().getStringArray(R.array.WheelArrayDefault);
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return items[index];
    }
}
