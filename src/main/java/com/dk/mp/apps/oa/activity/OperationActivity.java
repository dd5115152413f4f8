/*
 * A SubmitActivity that keeps its newest live instance in a static field, so a successful
 * submission elsewhere can close it.
 */
package com.dk.mp.apps.oa.activity;

import android.os.Bundle;

public class OperationActivity extends SubmitActivity {
	public static OperationActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already own the field, and it is left in place then.
		if (instance == this) {
			instance = null;
		}
	}
}
