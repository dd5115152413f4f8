/*
 * Robolectric tests that drive the OA screens end to end against OAServer, started on the port of
 * HttpClientUtil.root before each test and stopped after it. The helpers chain the navigation a
 * user would follow. The menu grid yields a module intent, the tab screen yields the 待办 list
 * intent, and a tapped row yields the detail intent. Replies arrive from background threads, so
 * idle keeps running the main looper until a condition holds.
 */
package com.dk.mp.apps.oa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.dk.mp.apps.oa.activity.*;
import com.dk.mp.apps.oa.server.OAServer;
import com.dk.mp.apps.oa.widget.OADetailView;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.core.view.listview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class OATest {
	private OAServer server;
	private XListView listView;

	@Before
	public void startServer() throws Exception {
		server = OAServer.start(URI.create(HttpClientUtil.root).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 500 times at 10 ms each, about five seconds. Each pass runs the tasks posted to
	 * the main thread, and the test fails if the condition still does not hold afterwards.
	 */
	private static void idle(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, so its views exist on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Intent next(Activity activity) {
		// Removes and returns the next intent the activity asked to start. Nothing is launched, so
		// each test starts the target itself.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static Intent menu(int position) {
		OAMainActivity main = start(OAMainActivity.class, new Intent().putExtra("title", "办公"));
		((GridView) main.findViewById(R.id.grid)).performItemClick(null, position, 0);
		return next(main);
	}

	private static Intent tab(int module, String name) {
		TabHost host = start(OATabActivity.class, menu(module)).getTabHost();
		// The tab's content intent is found by tag, and MyTabActivity uses the tab name as the
		// tag.
		return shadowOf(shadowOf(host).getSpecByTag(name)).getContentAsIntent();
	}

	private int rows() {
		// Counts data rows only: the adapter count includes the single pull header, plus the
		// footer when it is shown.
		return listView.getAdapter().getCount() - 1 - listView.getFooterViewsCount();
	}

	private ListActivity list(int module) throws InterruptedException {
		ListActivity list = start(ListActivity.class, tab(module, "待办"));
		listView = list.findViewById(R.id.listView);
		// The adapter is set only once the first reply arrives, so its presence marks the first
		// load as done.
		idle(() -> listView.getAdapter() != null);
		return list;
	}

	private OADetailActivity detail(int module) throws InterruptedException {
		ListActivity list = list(module);
		// Position 1 is the first data row, because position 0 is the header.
		listView.performItemClick(null, 1, 0);
		OADetailActivity detail = start(OADetailActivity.class, next(list));
		idle(() -> html(detail) != null);
		return detail;
	}

	private static String html(Activity detail) {
		// Reads what the shadow recorded from the last loadDataWithBaseURL call, which
		// OADetailView.setText makes.
		var data = shadowOf((OADetailView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL();
		return data == null ? null : data.data;
	}

	private static View button(Activity detail, int index) {
		// Action buttons are addressed by their child index in the footer layout.
		return ((LinearLayout) detail.findViewById(R.id.footer)).getChildAt(index);
	}

	@Test
	public void menuOpensModules() {
		OAMainActivity main = start(OAMainActivity.class, new Intent().putExtra("title", "办公"));
		assertEquals("办公", main.getTitle());
		assertEquals(5, ((GridView) main.findViewById(R.id.grid)).getCount());
		// Module 0 is expected to carry a true cy_flag, while module 2's intent lacks the extra.
		assertTrue(menu(0).getBooleanExtra("cy_flag", false));
		assertFalse(menu(2).hasExtra("cy_flag"));
	}

	@Test
	public void tabsHostOneListEach() {
		OATabActivity tabs = start(OATabActivity.class, menu(2));
		assertEquals("用印管理", tabs.getTitle());
		// Each tab name is paired by index with the process code its list intent should carry.
		String[] names = {"待办", "在办", "办结"}, codes = {"db", "zb", "bj"};
		for (int i = 0; i < 3; i++) {
			Intent intent = tab(2, names[i]);
			assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(codes[i], intent.getStringExtra("process"));
			assertEquals("OA_YYGL", intent.getStringExtra("type"));
		}
	}

	@Test
	public void listPagesAndReloadsOnPull() throws Exception {
		list(2);
		// The first page holds ten rows. Position 11 is then the footer: the header, ten rows,
		// then the footer.
		assertEquals(10, rows());
		listView.getAdapter().getView(11, null, listView).performClick();
		// Loading more is expected to append the last two rows and then drop the footer.
		idle(() -> rows() == 12);
		assertEquals(0, listView.getFooterViewsCount());
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// DOWN at y 0, then MOVE and UP at y 600, gives a pull of 300. The test expects this
			// to pass the threshold and reload page one's ten rows.
			listView.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action == 0 ? 0 : 600, 0));
		}
		idle(() -> rows() == 10);
	}

	@Test
	public void listTellsFailureAndNoNetwork() throws Exception {
		ListActivity list = list(2);
		TextView text = list.findViewById(R.id.nodata_textview), more = (TextView) listView.getAdapter().getView(11, null, listView);
		// With the server gone, the refresh request fails and the list is expected to show 获取失败.
		server.stop();
		list.onRefresh();
		idle(() -> "获取失败".equals(text.getText().toString()));
		// With no active network, the footer tap is expected to leave 加载更多 in place. A refresh is
		// expected to show 暂无网络 at once, with no looper idling.
		shadowOf(list.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		more.performClick();
		assertEquals("加载更多", more.getText().toString());
		list.onRefresh();
		assertEquals("暂无网络", text.getText().toString());
	}

	@Test
	public void detailShowsHtmlAndOpensActionScreens() throws Exception {
		OADetailActivity detail = detail(2);
		assertTrue(html(detail).contains("会场借用"));
		// Module 2's detail has five action buttons; button 0 is expected to open
		// OperationActivity and button 2 HcglSubmitActivity.
		assertEquals(5, ((LinearLayout) detail.findViewById(R.id.footer)).getChildCount());
		button(detail, 0).performClick();
		assertEquals(OperationActivity.class.getName(), next(detail).getComponent().getClassName());
		button(detail, 2).performClick();
		assertEquals(HcglSubmitActivity.class.getName(), next(detail).getComponent().getClassName());
	}

	@Test
	public void shouyueLeavesTodoAndListReloads() throws Exception {
		OADetailActivity detail = detail(0);
		// In module 0, button 0 is expected to finish the detail directly and leave the list with
		// two rows.
		button(detail, 0).performClick();
		idle(detail::isFinishing);
		idle(() -> rows() == 2);
	}

	@Test
	public void submitRecordsOpinionAndClosesDetail() throws Exception {
		OADetailActivity detail = detail(0);
		button(detail, 4).performClick();
		// The submit screen is started from the intent the detail requested, as the real flow
		// would start it.
		SubmitActivity submit = start(SubmitActivity.class, next(detail));
		((EditText) submit.findViewById(R.id.suggestion)).setText("同意");
		submit.findViewById(R.id.submit).performClick();
		idle(submit::isFinishing);
		assertTrue(detail.isFinishing());
		idle(() -> rows() == 2);
		// Reopening with the same intent fetches the detail again. The document is expected to
		// have left the to-do state, so the action footer is hidden and the new opinion appears in
		// the HTML.
		OADetailActivity again = start(OADetailActivity.class, detail.getIntent());
		View footer = again.findViewById(R.id.lin_footer);
		idle(() -> footer.getVisibility() == View.GONE);
		assertTrue(html(again).contains("同意"));
	}

	@Test
	public void searchShowsMatchingRows() throws Exception {
		SearchActivity search = start(SearchActivity.class, new Intent().putExtra("type", "OA_YYGL"));
		((EditText) search.findViewById(R.id.key)).setText("会场");
		search.findViewById(R.id.search).performClick();
		listView = search.findViewById(R.id.listView);
		idle(() -> listView.getAdapter() != null);
		// Six rows of type OA_YYGL are expected to match the keyword.
		assertEquals(6, rows());
	}
}
