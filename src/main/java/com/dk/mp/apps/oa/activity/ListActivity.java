/*
 * Shows a paged list of Doc items fetched by posting page number, type and process to
 * "apps/oa/list". A fresh load, pull-to-refresh or an ACTION_REFRESH broadcast reloads page 1 and
 * replaces mList. Load-more raises curPage and appends the next page. setUI renders a non-empty
 * list, and error() shows the no-data panel with an image and text chosen by the caller. Tapping a
 * row opens OADetailActivity with the Doc and its parameter map. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.dk.mp.apps.oa.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.adapter.DocListAdapter;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：代办列表
 */
public class ListActivity extends MyActivity implements OnItemClickListener, XListView.IXListViewListener {
	private DocListAdapter mAdapter;
	private Context mContext;
	private XListView mListView;
	private LinearLayout oa_nodata;
	private ImageView nodata_image;
	private TextView nodata_text;
	private String type, process, title;
	/**
	 * Page last requested; reset to 1 on every full reload and incremented before each load-more
	 * request.
	 */
	private int curPage = 1;
	/**
	 * Stays null until the first response or offline or failed load; later it is replaced on
	 * reload and appended to on load-more.
	 */
	private List<Doc> mList = null;
	/**
	 * Total page count from the last page-1 response; setUI compares curPage against it to decide
	 * whether the load-more footer stays.
	 */
	private long countPage = 1;
	private boolean cy_flag;

 // 搜索布局
	private LinearLayout search_linearlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_list);
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		process = getIntent().getStringExtra("process");
		cy_flag = getIntent().getBooleanExtra("cy_flag", false);
		mContext = this;
		mListView = findViewById(R.id.listView);
		oa_nodata = findViewById(R.id.oa_nodata);
		nodata_image = findViewById(R.id.nodata_image);
		nodata_text = findViewById(R.id.nodata_textview);
		search_linearlayout = findViewById(R.id.search_linearlayout);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		mListView.setXListViewListener(this);
		// Search is shown for process "dwfw" or "xzfw", or for process "all" with type OA_LDJH or
		// OA_TZGG; e.g. type OA_YYGL with process "db" hides it.
		if ("dwfw".equals(process) || "xzfw".equals(process) || ("all".equals(process) && ("OA_LDJH".equals(type) || "OA_TZGG".equals(type)))) {
			// 显示搜索按钮
			search_linearlayout.setVisibility(View.VISIBLE);
		} else {
			search_linearlayout.setVisibility(View.GONE);
		}
		showProgressDialog();
		loadDatas();
		// 注册广播
		BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);
		//注册按钮监听事件
		search_linearlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SearchActivity.class);
				// For type OA_FW the search screen gets the process value (such as "dwfw") as its
				// type instead of the type itself.
				String searchType = type;
				if ("OA_FW".equals(type)) {
					searchType = process;
				}
				intent.putExtra("type", searchType);
				startActivity(intent);
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});
	}

	/**
	 * Online it resets to page 1 and fetches; offline it empties mList rather than leaving it
	 * null, so error() can bind the adapter to it.
	 */
	private void loadDatas() {
		if (DeviceUtil.checkNet2(mContext)) {
			curPage = 1;
			getTodo();
		}else {
			if (mList == null) {
				mList = new ArrayList<>();
			} else {
				mList.clear();
			}
			error();
			nodata_image.setImageResource(R.drawable.net_fail);
			nodata_text.setText("暂无网络");
		}
	}

	/**
	 * Empty overrides of MyActivity hooks; this screen drives loading through onRefresh and
	 * onLoadMore instead.
	 */
	@Override
	public void stopLoad() {
	}

	@Override
	public void getList() {
	}

	@Override
	public void onRefresh() {
		// Hides a no-data panel left by an earlier failure before reloading page 1.
		oa_nodata.setVisibility(View.GONE);
		if (DeviceUtil.checkNet2(mContext)) {
			curPage = 1;
			getTodo();
		}else {
			if (mList == null) {
				mList = new ArrayList<Doc>();
			} else {
				mList.clear();
			}
			error();
			nodata_image.setImageResource(R.drawable.net_fail);
			nodata_text.setText("暂无网络");
		}
	}

	@Override
	public void onLoadMore() {
		// Offline, curPage is left unchanged and only the progress dialog and load-more animation
		// are stopped.
		if (DeviceUtil.checkNet(mContext)) {
			curPage++;
			getTodoLoadMore();
		} else {
			hideProgressDialog();
			mListView.stopLoadMore();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is reduced by one before it indexes the adapter.
		Doc doc = mAdapter.getItem(position - 1);
		Intent intent = new Intent(mContext, OADetailActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("cy_flag", cy_flag);
		Bundle bundle = new Bundle();
		bundle.putParcelable("doc", doc);
		SeriMap map = new SeriMap();
		// The Doc's parameter map is wrapped in SeriMap so it can travel in the Bundle;
		// OADetailActivity posts it to "apps/oa/detail".
		map.setMap(doc.getParam());
		bundle.putSerializable("map", map);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void setUI() {
		if (mList.size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			oa_nodata.setVisibility(View.GONE);
			if (mAdapter == null) {
				mAdapter = new DocListAdapter(mContext, mList, false);
				mListView.setAdapter(mAdapter);
			} else {
				mAdapter.setList(mList);
				mAdapter.notifyDataSetChanged();
			}
			// Example: with countPage 3, curPage 3 hides the footer and curPage 2 shows it.
			if (curPage >= countPage) {
				mListView.hideFooter();
			} else {
				mListView.showFooter();
			}
			mListView.stopRefresh();
			mListView.stopLoadMore();
			hideProgressDialog();
		} else {
			// An empty result goes to error(), which keeps whatever image and text the no-data
			// panel already holds.
			error();
		}
	}

	/**
	 * OADetailActivity sends ACTION_REFRESH after a successful "shouyue" submit, so the list
	 * reloads from page 1.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent i) {
			if (ACTION_REFRESH.equals(i.getAction())) {
				onRefresh();
			}
		}
	};

	public static final String ACTION_REFRESH = "com.test.action.refresh";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	private void getTodo() {
		Map<String, String> map = new HashMap<>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		map.put("process", process);
		HttpClientUtil.post("apps/oa/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getTodos(responseInfo);
				// A page-1 response replaces the whole list and refreshes countPage.
				mList = page.getList();
				countPage = page.getTotalPages();
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure the list is emptied so the adapter shows no stale rows behind the
				// failure panel.
				if (mList == null) {
					mList = new ArrayList<>();
				} else {
					mList.clear();
				}
				error();
				nodata_image.setImageResource(R.drawable.data_fail);
				nodata_text.setText("获取失败");
			}
		});
	}

	private void getTodoLoadMore() {
		Map<String, String> map = new HashMap<>();
		map.put("pageNo", String.valueOf(curPage));
		map.put("type", type);
		map.put("process", process);
		HttpClientUtil.post("apps/oa/list", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				PageMsg page = HttpUtil.getTodos(responseInfo);
				// Load-more appends the new page to the existing list; countPage is not read from
				// this response.
				mList.addAll(page.getList());
				setUI();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed load-more hides the whole list and shows the failure panel.
				mListView.setVisibility(View.GONE);
				oa_nodata.setVisibility(View.VISIBLE);
				nodata_image.setImageResource(R.drawable.data_fail);
				nodata_text.setText("获取失败");
			}
		});
	}

	/**
	 * Rebinds the adapter to the current, possibly empty, mList, hides the footer, stops both pull
	 * animations and shows the no-data panel; callers set its image and text afterwards.
	 */
	private void error() {
		hideProgressDialog();
		if (mAdapter == null) {
			mAdapter = new DocListAdapter(mContext, mList, false);
			mListView.setAdapter(mAdapter);
		} else {
			mAdapter.setList(mList);
			mAdapter.notifyDataSetChanged();
		}
		mListView.hideFooter();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		oa_nodata.setVisibility(View.VISIBLE);
	}

}
