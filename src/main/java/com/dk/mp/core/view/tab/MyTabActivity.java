/*
 * A TabActivity that sets its title with an optional up arrow and finishes when that arrow is
 * pressed. It fills the tab host with one tab per name, using the name as both the tag and the
 * indicator.
 */
package com.dk.mp.core.view.tab;

import android.app.TabActivity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.TabHost;

import java.util.List;

public class MyTabActivity extends TabActivity {

	public void setTitle(String title, boolean back) {
		setTitle(title);
		getActionBar().setDisplayHomeAsUpEnabled(back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setTabs(List<String> names, List<Intent> intents) {
		TabHost tabHost = getTabHost();
		// intents needs at least as many entries as names; any extra intents are ignored.
		for (int i = 0; i < names.size(); i++) {
			tabHost.addTab(tabHost.newTabSpec(names.get(i)).setIndicator(names.get(i)).setContent(intents.get(i)));
		}
	}
}
