/*
 * Base for list adapters whose rows each show one item's text: subclasses supply getCount and
 * getItem, and getView inflates or recycles a row and fills it from getItem.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltera.mcs.R;

// One row per item: the row layout is a TextView (or holds one as text1) showing getItem(position)
public abstract class ListAdapterBase extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int layoutId;

    public ListAdapterBase(Context context, LayoutInflater inflater, int layoutId) {
        this.context = context;
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new row for every scroll; attachToRoot is false
        // because the list view adds the row itself.
        View row = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        // The layout must be a TextView or contain R.id.text1, or text is null and setText throws.
        TextView text = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.text1);
        Object item = getItem(position);
        text.setText(item != null ? item.toString() : "");
        return row;
    }
}
