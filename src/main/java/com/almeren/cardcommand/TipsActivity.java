/*
 * Screen that lists tips passed in through its launch intent. buildUserInterface inflates the
 * layout, sets the header with the tips menu title, and reads the tip list as a serializable
 * extra. It then binds that list to a RecyclerView through a TipsAdapter. LinearLayoutManager lays
 * the items out vertically by default.
 */
package com.almeren.cardcommand;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.beltera.mcs.R;

import java.util.ArrayList;

public class TipsActivity extends BaseActivity {
	public TipsAdapter adapter;
	public RecyclerView recyclerView;
	private ArrayList<KeyValuePair> tips;

	@Override
	public void onCreate(Bundle bundle) {
		try {
			// Base-class setup runs first; an InterfaceBuildException thrown from it is caught and
			// dropped.
			super.onCreate(bundle);
		} catch (InterfaceBuildException e) {
		}
	}

	@Override
	public void onBuildHook() {
	}

	@Override
	public void buildUserInterface() {
		try {
			setContentLayout(((LayoutInflater) getSystemService(StringTransform.insert("", 29))).inflate(R.layout.layout_addional_tips, null));
			recyclerView = (RecyclerView) findViewById(R.id.recycle_view_tips);
			setHeader(true, true, false, getResources().getString(R.string.menu_tell_me_more));
			// The extra is cast to an ArrayList without a check. If the intent has no such extra,
			// tips is null and TipsAdapter receives null.
			tips = (ArrayList) getIntent().getSerializableExtra(StringDecryptor.lastIndexOf(15, ""));
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
			recyclerView.setLayoutManager(linearLayoutManager);
			adapter = new TipsAdapter(tips);
			recyclerView.setAdapter(adapter);
		} catch (InterfaceBuildException e) {
		}
	}
}
