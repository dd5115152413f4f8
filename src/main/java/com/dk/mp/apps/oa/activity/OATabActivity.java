/*
 * Builds one tab per key in the module's tab string, and each tab hosts a ListActivity. The tab's
 * key becomes the list's "process" value, and the module's type, name and cy_flag are passed
 * unchanged. getTabs must fill tabs before init reads it.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.apps.oa.entity.OATab;
import com.dk.mp.core.view.tab.MyTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：标签页
 */
public class OATabActivity extends MyTabActivity {

	private List<OATab> tabs = new ArrayList<>();
	private OAMoudel oaMoudel;
	private boolean cy_flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle myBundle = getIntent().getExtras();
		cy_flag = getIntent().getBooleanExtra("cy_flag", false);
		oaMoudel = myBundle.getParcelable("oaMoudel");
		getTabs();
		setTitle(oaMoudel.getName(), true);
		init();
	}

	private void init() {
		List<String> names = new ArrayList<>();
		List<Intent> intents = new ArrayList<>();
		for (int i = 0; i < tabs.size(); i++) {
			Intent intent = new Intent(this, ListActivity.class);
			OATab oa = tabs.get(i);
			intent.putExtra("title", oaMoudel.getName());
			// Every tab shares the module's type and differs only in process, e.g. OA_YYGL with
			// "db", "zb" and "bj".
			intent.putExtra("process", oa.getType());//url中process参数值
			intent.putExtra("type", oaMoudel.getType());
			intent.putExtra("cy_flag", cy_flag);
			intents.add(intent);
			names.add(oa.getName());
		}
		setTabs(names, intents);
	}

	private void getTabs() {
		// Keys are matched exactly and kept in string order; a key with no match adds no tab, so
		// "db,zb,bj" yields three tabs in that order.
		String[] str = oaMoudel.getTabs().split(",");
		for (int i = 0; i < str.length; i++) {
			String type = str[i];
			if ("all".equals(type)) {
				tabs.add(new OATab("公开", "all"));
			} else if ("db".equals(type)) {
				tabs.add(new OATab("待办", "db"));
			} else if ("zb".equals(type)) {
				tabs.add(new OATab("在办", "zb"));
			} else if ("bj".equals(type)) {
				tabs.add(new OATab("办结", "bj"));
			} else if ("yb".equals(type)) {
				tabs.add(new OATab("已办", "yb"));
			} else if ("dwfw".equals(type)) {
				tabs.add(new OATab("党委发文", "dwfw"));
			} else if ("xzfw".equals(type)) {
				tabs.add(new OATab("行政发文", "xzfw"));
			}
		}
	}

}
