/*
 * A ListView with a pull-to-refresh header and a tap-to-load footer, both plain TextViews
 * reporting to one IXListViewListener. Dragging down near the top grows the header to half the
 * drag distance. Releasing past two line heights calls onRefresh; otherwise the header collapses.
 * The owner must call stopRefresh and stopLoadMore when its loads finish, and showFooter adds the
 * footer only after setPullLoadEnable(true).
 */
package com.dk.mp.core.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {
	private final TextView header, footer;
	private IXListViewListener listener;
	private boolean pullLoad;
	private float downY;
	private int pull;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setText("松开刷新");
		header.setHeight(0);
		// The header is non-selectable and never removed, so adapter position 0 is always this
		// view and data rows start at 1.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setHeight(header.getLineHeight() * 3);
		footer.setText("加载更多");
		// Without a listener, a tap does nothing and the text stays unchanged.
		footer.setOnClickListener(v -> {
			if (listener != null) {
				footer.setText("加载中...");
				listener.onLoadMore();
			}
		});
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
	}

	public void showFooter() {
		// The count check keeps the footer from being added twice.
		if (pullLoad && getFooterViewsCount() == 0) {
			addFooterView(footer, null, false);
		}
	}

	public void hideFooter() {
		removeFooterView(footer);
	}

	public void stopRefresh() {
		header.setHeight(0);
	}

	public void stopLoadMore() {
		footer.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && getFirstVisiblePosition() <= 1) {
			// The closed header has no height, so the top row may count as the first visible.
			pull = (int) Math.max(0, (ev.getY() - downY) / 2);
			header.setHeight(pull);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// For example, a drag from y 0 to y 600 gives a pull of 300. That refreshes only if
			// 300 exceeds twice the header's line height.
			if (pull > header.getLineHeight() * 2 && listener != null) {
				listener.onRefresh();
			} else {
				stopRefresh();
			}
		}
		// Every event still reaches ListView, so scrolling and item clicks work as usual.
		return super.onTouchEvent(ev);
	}
}
