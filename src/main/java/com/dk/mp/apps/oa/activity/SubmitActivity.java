/*
 * Collects an optional written opinion and posts it to apps/oa/subOpinion, merged into the
 * document's request parameters. The launching intent must carry a SeriMap under map and an
 * OASubmit under submit. The submitType and choose extras are read again at each submit. When the
 * reply's data is true, it broadcasts ListActivity.ACTION_REFRESH, finishes any live
 * OperationActivity and OADetailActivity instances, and then finishes itself. Otherwise it only
 * shows the server's message.
 */
package com.dk.mp.apps.oa.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dk.mp.apps.oa.R;
import com.dk.mp.apps.oa.entity.OASubmit;
import com.dk.mp.apps.oa.entity.SeriMap;
import com.dk.mp.apps.oa.http.HttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

public class SubmitActivity extends MyActivity {
	private EditText suggestion;
	private Map<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_submit);
		if (getIntent().hasExtra("title")) {
			setTitle(getIntent().getStringExtra("title"));
		}
		// The same map object from the intent is filled in and sent on every submit. Repeated taps
		// therefore overwrite type, suggestion and choose rather than adding keys.
		params = ((SeriMap) getIntent().getSerializableExtra("map")).getMap();
		OASubmit submit = getIntent().getParcelableExtra("submit");
		suggestion = findViewById(R.id.suggestion);
		// The box is hidden only for the literal value hide; a null suggestion keeps it visible.
		if ("hide".equals(submit.getSuggestion())) {
			suggestion.setVisibility(View.GONE);
		}
		findViewById(R.id.submit).setOnClickListener(v -> submit());
	}

	private void submit() {
		params.put("type", getIntent().getStringExtra("submitType"));
		params.put("suggestion", suggestion.getText().toString());
		// A missing choose extra stores null, and HttpClientUtil leaves null values out of the
		// form.
		params.put("choose", getIntent().getStringExtra("choose"));
		showProgressDialog();
		HttpClientUtil.post("apps/oa/subOpinion", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				Map<String, Object> map = HttpUtil.submit(responseInfo);
				showMessage((String) map.get("msg"));
				// HttpUtil.submit always stores a Boolean here, false when the reply lacks data,
				// so this unboxing never meets null.
				if ((Boolean) map.get("data")) {
					BroadcastUtil.sendBroadcast(SubmitActivity.this, ListActivity.ACTION_REFRESH);
					if (OperationActivity.instance != null)
						OperationActivity.instance.finish();
					if (OADetailActivity.instance != null)
						OADetailActivity.instance.finish();
					finish();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage(getString(R.string.server_failure));
			}
		});
	}
}
