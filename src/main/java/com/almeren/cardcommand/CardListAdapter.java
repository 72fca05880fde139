/*
 * List adapter that reports the size of a list of CardModel entries and returns each entry's
 * string form. Layout and inflation come from ListAdapterBase.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class CardListAdapter extends ListAdapterBase {
    public ArrayList<CardModel.Entry> items =  new ArrayList<CardModel.Entry>();

    public CardListAdapter(Context context, LayoutInflater inflater, int layoutId, ArrayList<CardModel.Entry> items) {
        super(context, inflater, layoutId);
        // The caller's list is kept by reference rather than copied, so later changes to it show
        // in getCount and getItem.
        this.items = items;
    }

    @Override
    public int getCount() {
        try {
            return items.size();
        } catch (CardCommandErrorJ cardCommandError) {
            return 0;
        }
    }

    @Override
    public String getItem(int position) {
        try {
            return items.get(position).toString();
        } catch (CardCommandErrorJ cardCommandError) {
            return null;
        }
    }

}
