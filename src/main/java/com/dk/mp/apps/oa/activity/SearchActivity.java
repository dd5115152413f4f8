/*
 * Lets the user type a keyword and search documents of the type given by the launching intent. The
 * query is posted to apps/oa/list, and the first page of results is shown with the type column
 * visible. Tapping a result opens the detail screen, passing the tapped Doc and its param map.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.DocListAdapter;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class SearchActivity extends MyActivity {
	private XListView mListView;
	private EditText key;
	private DocListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_search);
		setTitle("搜索");
		key = findViewById(R.id.key);
		mListView = findViewById(R.id.listView);
		mListView.setOnItemClickListener((parent, view, position, id) -> {
			// Position 0 is the list's refresh header.
			Doc doc = mAdapter.getItem(position - 1);
			// The param map is sent wrapped in a SeriMap, as the Serializable extra named map.
			SeriMap map = new SeriMap();
			map.setMap(doc.getParam());
			startActivity(new Intent(this, OADetailActivity.class).putExtra("doc", doc).putExtra("map", map));
		});
		findViewById(R.id.search).setOnClickListener(v -> search());
	}

	private void search() {
		Map<String, String> map = new HashMap<>();
		// Each search asks for page 1 only; this screen never fetches later pages.
		map.put("pageNo", "1");
		map.put("type", getIntent().getStringExtra("type"));
		map.put("key", key.getText().toString());
		showProgressDialog();
		HttpClientUtil.post("apps/oa/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				// Each reply builds a fresh adapter that replaces any earlier results. An
				// unparsable reply gives an empty list through HttpUtil.getTodos.
				mAdapter = new DocListAdapter(SearchActivity.this, HttpUtil.getTodos(responseInfo).getList(), true);
				mListView.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				// The dialog is hidden on failure as well, so a lost request does not leave it
				// spinning.
				showMessage(getString(R.string.server_failure));
			}
		});
	}

}
