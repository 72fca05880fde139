/*
 * Sets a ListView's height so that all its rows fit. Each row is built from the adapter and
 * measured without limits, and the divider heights between rows are added to the total.
 */
package com.almeren.cardcommand;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeights {
	public static void setListViewHeightBasedOnChildren(ListView lv) {
		ListAdapter adapter = lv.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View view = adapter.getView(i, null, lv);
			// A spec of 0 is UNSPECIFIED with size 0, so each row reports its natural height.
			view.measure(0, 0);
			height = height + view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = lv.getLayoutParams();
		// Example: three 40-pixel rows with 2-pixel dividers give 120 + 2 × 2 = 124. The max keeps
		// the divider term at zero for an empty adapter.
		params.height = height + (lv.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
		lv.setLayoutParams(params);
	}
}
