/*
 * Shows the detail of one item and offers the actions the server lists for it. The intent supplies
 * the Doc, a SeriMap of request parameters, cy_flag and the title. The parameters are posted to
 * "apps/oa/detail", and the parsed Detail is passed to mHandler, which renders its HTML and builds
 * one footer button per Jbxx entry. A "shouyue" button posts directly to "apps/oa/subOpinion".
 * Other buttons open OperationActivity, HcglSubmitActivity or SubmitActivity with the detail's
 * params and submit object.
 */
package com.dk.mp.apps.oa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.Detail;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.Jbxx;
import com.dk.mp.apps.oa.entity.OASubmit;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.apps.oa.widget.OADetailView;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.Map;

/**
 * 描述：待办详情
 */
public class OADetailActivity extends MyActivity {

	private Context context = this;
	private Map<String, String> map;
	private Doc doc;
	private OADetailView content;
	private LinearLayout footer, lin_footer;
	/**
	 * Display width in pixels, read in findView and shared out among the footer buttons.
	 */
	private int w;
	private boolean cy_flag;
	/**
	 * Width given to each footer button: with w 1080 and 3 entries it is 360; with no entries it
	 * is the full width.
	 */
	public int avgWidth = 0;
	private Detail detail;
	/**
	 * Set to the latest created instance in onCreate; static, so other classes can reach it.
	 */
	public static OADetailActivity instance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_detail);
		instance = this;
		Bundle bundle = getIntent().getExtras();
		doc = bundle.getParcelable("doc");
		SeriMap sMap = (SeriMap) bundle.getSerializable("map");
		map = sMap.getMap();
		cy_flag = getIntent().getBooleanExtra("cy_flag", false);
		setTitle(getIntent().getStringExtra("title"));
		findView();
		// Offline, no request is made and setNoWorkNet shows the no-network state instead.
		if (DeviceUtil.checkNet2(context)) {
			showProgressDialog();
			getOaDetail();
		} else {
			setNoWorkNet();
		}
	}

	public void findView() {
		content = findViewById(R.id.content);
		footer = findViewById(R.id.footer);
		lin_footer = findViewById(R.id.lin_footer);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		w = wm.getDefaultDisplay().getWidth();
	}

	private void getOaDetail() {
		HttpClientUtil.post("apps/oa/detail", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				detail = HttpUtil.getOaDetail(responseInfo);
				// detail is stored in the field first because handleMessage reads it from there;
				// the message itself carries nothing.
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				setErrorDate(null);
			}
		});
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String html = detail.getHtml();
			// Only when the OS string is exactly "Android 4.4.2" is this fixed viewport meta tag
			// removed from the HTML; every other version shows the HTML unchanged.
			if ("Android 4.4.2".equals(DeviceUtil.getOsType()) && html.contains("<meta name='viewport' content='initial-scale=1.0, maximum-scale=1.0, user-scalable=no' />")) {
				html = html.replace("<meta name='viewport' content='initial-scale=1.0, maximum-scale=1.0, user-scalable=no' />", "");
			}
			Logger.info("##############################" + html);
			Logger.info("手机系统版本号" + DeviceUtil.getOsType());
			content.setText(html);
			List<Jbxx> list = detail.getJbxxs();
			Logger.info("msg=" + list.size());
			// With no entries the footer row is hidden.
			if (list.size() > 0) {  //data  底部数据
				avgWidth = w / list.size();
			} else {
				avgWidth = w;
				lin_footer.setVisibility(View.GONE);
			}
			for (int i = 0; i < list.size(); i++) {
				final Jbxx j = list.get(i);
				// A separator goes before every button except the first, so n buttons get n-1
				// lines.
				if (i > 0) {
					addSplitLine(); //填充分割线
				}
				// The value is the button's label, and the key is the submit type that onClickLis
				// dispatches on.
				addView(j.getValue(), j.getKey());//文本视图
			}
			hideProgressDialog();    // 隐藏加载
		}
	};

	private void addView(final String value, final String key) {
		TextView tx = new TextView(this);
		tx.setText(value);
		tx.setWidth(avgWidth);
		// 42 dp is converted to pixels for the current screen density.
		tx.setHeight(StringUtils.dip2px(context, 42));
		tx.setGravity(Gravity.CENTER);
		tx.setBackgroundResource(R.drawable.more_bg);
		tx.setTextAppearance(context, R.style.oa_detail_footer_textview);
		footer.addView(tx);
		tx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickLis(key, value);
			}
		});
	}

	private void addSplitLine() {
		ImageView v = new ImageView(this);
		v.setBackgroundColor(getResources().getColor(R.color.oa_detail_footer_line));
		// The separator is 1 pixel wide and 15 dp tall.
		v.setLayoutParams(new LinearLayout.LayoutParams(1, StringUtils.dip2px(context, 15)));
		footer.addView(v);
	}

	/**
	 * "shouyue" submits at once. "nextStep" opens OperationActivity. "tg" or "btg" on a Doc whose
	 * type is "会场管理" opens HcglSubmitActivity. Any other type opens SubmitActivity, with choose
	 * "2" and a fixed title for "chuanyue", or choose "0" and the button label otherwise.
	 */
	private void onClickLis(String submitType, String submitName) {
		Logger.info("12311313:" + submitType);
		if ("shouyue".equals(submitType)) {
			shouyue(submitType);
		} else {
			Intent intent;
			if ("nextStep".equals(submitType)) {
				intent = new Intent(this, OperationActivity.class);
			} else if (("tg".equals(submitType) || "btg".equals(submitType)) && doc.getType().equals("会场管理")) {
				intent = new Intent(this, HcglSubmitActivity.class);
				intent.putExtra("title", submitName);
			} else {
				intent = new Intent(this, SubmitActivity.class);
				if ("chuanyue".equals(submitType)) {
					intent.putExtra("choose", "2");
					intent.putExtra("title", "传阅");
				} else {
					intent.putExtra("choose", "0");
					intent.putExtra("title", submitName);
				}
			}
			Bundle bundle = new Bundle();
			SeriMap map = new SeriMap();
			map.setMap(detail.getParams());
			bundle.putSerializable("map", map);
			OASubmit oaSubmit = detail.getSubmit();
			// Only when cy_flag is set: "banjie" sets the suggestion to "true", "chuanyue" or
			// "shouyue" sets it to "hide", and other types leave it unchanged.
			if (cy_flag && "banjie".equals(submitType)) {
				oaSubmit.setSuggestion("true");
			} else if (cy_flag && ("chuanyue".equals(submitType) || "shouyue".equals(submitType))) {
				oaSubmit.setSuggestion("hide");
			}
			bundle.putParcelable("submit", oaSubmit);
			intent.putExtras(bundle);
			intent.putExtra("cy_flag", cy_flag);
			intent.putExtra("submitType", submitType);
			startActivity(intent);
		}
	}

	/**
	 * Offline, nothing is sent and no message appears.
	 */
	private void shouyue(final String submitType) {
		if (DeviceUtil.checkNet(this)) {
			Map<String, String> params = detail.getParams();
			// The submit type is added to the detail's parameter map under "type" before posting.
			params.put("type", submitType);
			showProgressDialog();
			HttpClientUtil.post("apps/oa/subOpinion", params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					hideProgressDialog();
					Map<String, Object> map = HttpUtil.submit(responseInfo);
					// HttpUtil.submit yields a Boolean under "data" and a message under "msg". On
					// true the list is refreshed by broadcast, any open OperationActivity is
					// finished and this screen closes. On false only the message is shown.
					if ((Boolean) map.get("data")) {
						showMessage((String) map.get("msg"));
						BroadcastUtil.sendBroadcast(context, ListActivity.ACTION_REFRESH);
						if (OperationActivity.instance != null)
							OperationActivity.instance.finish();
						finish();
					} else {
						showMessage((String) map.get("msg"));
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					showMessage(getString(R.string.server_failure));
					hideProgressDialog();
				}
			});
		}
	}

}
