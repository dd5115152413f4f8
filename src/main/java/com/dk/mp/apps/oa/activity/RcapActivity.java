/*
 * A bare screen whose only own behavior is showing the title passed in the launching intent's
 * title extra.
 */
package com.dk.mp.apps.oa.activity;

import android.os.Bundle;

import com.dk.mp.core.activity.MyActivity;

public class RcapActivity extends MyActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
	}
}
