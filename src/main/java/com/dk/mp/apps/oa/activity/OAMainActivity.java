/*
 * Shows a grid of five built-in OA modules. Tapping a module named "日程安排" opens RcapActivity with
 * its name as the title. Any other module opens OATabActivity with the OAMoudel parcelled, and the
 * two circulation modules also carry cy_flag true.
 */
package com.dk.mp.apps.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.MainAdapter;
import com.dk.mp.apps.oa.entity.OAMoudel;
import com.dk.mp.core.activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主界面
 */
public class OAMainActivity extends MyActivity {

	private Activity mContext;
	private GridView grid;
	private MainAdapter mainAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_main);
		mContext = this;
		setTitle(getIntent().getStringExtra("title"));
		grid = findViewById(R.id.grid);
		// A transparent selector removes the grid's default highlight on press.
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// OATabActivity is the default target and is replaced only for the "日程安排" name.
				Intent intent = new Intent(mContext, OATabActivity.class);
				if ("日程安排".equals(mainAdapter.getItem(position).getName())) {
					intent = new Intent(mContext, RcapActivity.class);
					intent.putExtra("title", mainAdapter.getItem(position).getName());
				} else {
					Bundle mBundle = new Bundle();
					mBundle.putParcelable("oaMoudel", mainAdapter.getItem(position));
					intent.putExtras(mBundle);
					// cy_flag marks the circulation modules; it is passed on through tabs, lists
					// and detail, where it changes the submit suggestion.
					if ("发文传阅".equals(mainAdapter.getItem(position).getName()) || "收文传阅".equals(mainAdapter.getItem(position).getName())) {
						intent.putExtra("cy_flag", true);
					}
				}
				startActivity(intent);
			}
		});
		mainAdapter = new MainAdapter(mContext, getOAMoudel());
		grid.setAdapter(mainAdapter);
	}

	private List<OAMoudel> getOAMoudel() {
		List<OAMoudel> list = new ArrayList<>();
		// Each entry gives an icon, a display name, the type sent as "type" to the list request,
		// and comma-separated tab keys that OATabActivity turns into tabs, e.g. "db,yb" gives two
		// tabs.
		list.add(new OAMoudel(R.drawable.icon_sycy, "收文传阅", "OA_LWCY", "db,yb"));
		list.add(new OAMoudel(R.drawable.icon_fwcy, "发文传阅", "OA_FWCY", "db,yb"));
		list.add(new OAMoudel(R.drawable.icon_yygl, "用印管理", "OA_YYGL", "db,zb,bj"));
		list.add(new OAMoudel(R.drawable.icon_xwbs, "新闻报送", "OA_NEWS_SUBMIT", "db,zb,bj"));
		list.add(new OAMoudel(R.drawable.icon_ccgl, "出差管理", "OA_CCSQ", "db,zb,bj"));
		return list;
	}

}
