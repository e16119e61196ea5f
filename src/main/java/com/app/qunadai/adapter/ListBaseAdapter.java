/*
 * Turns a list into rows by index; subclasses give only a layout, holder to find a row's views
 * once, and bind to fill them from an item. getView inflates a row and tags it with a new holder
 * on first use, then rebinds recycled rows through the holder already saved.
 */
package com.app.qunadai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows inflate one layout and keep a view holder H in their tag.
 */
abstract class ListBaseAdapter<T, H> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private int layoutId;

    ListBaseAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    abstract H holder(View row);

    abstract void bind(H holder, T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder is created once per inflated view, so holder must find every view that
            // bind uses.
            convertView.setTag(holder(convertView));
        }
        // The unchecked cast holds because every tag set above comes from this adapter's holder.
        bind((H) convertView.getTag(), list.get(position));
        return convertView;
    }
}
