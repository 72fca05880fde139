/*
 * Adapter over a list of strings: getItem returns the string at a position and getCount returns
 * the list's size. The constructor replaces the initial empty list with the caller's list, which
 * is shared rather than copied.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class StringListAdapter extends ListAdapterBase {

	public ArrayList<String> items = new ArrayList<String>();

	public StringListAdapter(Context context, LayoutInflater inflater,
			int rowLayout, ArrayList<String> items) {
		super(context, inflater, rowLayout);

		this.items = items;
	}
	@Override
	public String getItem(int position) {
		try {
			return items.get(position);
		} catch (TimeoutException3 e) {
			return null;
		}
	}

	@Override
	public int getCount() {
		try {
			return items.size();
		} catch (TimeoutException3 e) {
			return 0;
		}
	}
}
