/*
 * Base activity that gives subclasses a progress dialog and short toast messages. The dialog is
 * created on first use and reused after that. stopLoad and getList are empty hooks for subclasses
 * to override.
 */
package com.dk.mp.core.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

public class MyActivity extends Activity {
	private ProgressDialog progressDialog;

	public void showProgressDialog() {
		if (progressDialog == null) {
			// A screen in a tab shows its dialog through the tab host.
			progressDialog = new ProgressDialog(getParent() == null ? this : getParent());
			progressDialog.setMessage("加载中...");
		}
		progressDialog.show();
	}

	public void hideProgressDialog() {
		// Calling hide before any show does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showMessage(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void setNoWorkNet() {
		showMessage("暂无网络");
	}

	public void setErrorDate(String msg) {
		// A null message falls back to a generic failure text.
		showMessage(msg == null ? "获取失败" : msg);
	}

	/**
	 * Does nothing here; subclasses supply the behavior.
	 */
	public void stopLoad() {
	}

	public void getList() {
	}
}
