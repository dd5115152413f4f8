/*
 * A WebView whose setText renders an HTML string as UTF-8 text/html, with no base URL and no
 * history URL.
 */
package com.dk.mp.apps.oa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class OADetailView extends WebView {
	public OADetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String html) {
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}
}
