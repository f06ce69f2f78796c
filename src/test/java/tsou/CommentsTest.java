/*
 * Tests the comments screen of user 1 against the local server: paging through the list, how a tap
 * on a row picks the screen to open by the comment's type, and deleting a row by long press. Each
 * test opens the screen fresh and waits for the first page of six rows. It then drives the
 * XListView through its footer, its item clicks and its dialog buttons.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import tsou.lib.R;
import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.MainCommentActivity1;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.config.ServersPort;
import tsou.lib.util.Protocol;
import tsou.widget.XListView;

/** The "my comments" screen of user 1, whose ten comments the stand-in serves six a page. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends WithServer {
	private MainCommentActivity1 activity;
	private XListView list;

	@Before
	public void open() throws InterruptedException {
		// Set before the screen starts, because list URLs carry the user id.
		AppShareData.userId = "1";
		activity = Robolectric.buildActivity(MainCommentActivity1.class).setup().get();
		list = (XListView) activity.findViewById(R.id.xListView);
		until(() -> rows() == 6);
	}

	private int rows() {
		// The adapter also counts the footer, which is not a comment.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private String row(int position) {
		return ((MyCommentsBean) list.getAdapter().getItem(position)).getId();
	}

	private void loadMore() {
		ListAdapter adapter = list.getAdapter();
		// The last adapter position is the footer, so clicking its view is a footer click.
		adapter.getView(adapter.getCount() - 1, null, list).performClick();
	}

	private Intent tap(int position) throws Exception {
		list.performItemClick(null, position, 0);
		// the look-ups wait on the server, so they run after the tap has returned
		assertNull(shadowOf(activity).getNextStartedActivity());
		settle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private long requests(String name) {
		// Matches by path prefix, so "List" counts every page request.
		return server.requests.stream().filter(r -> r.startsWith("/" + name)).count();
	}

	private void longPress(int position, int button) {
		// consumed, so the press does not also open the row
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs the work that the button click posted to the main thread.
		shadowOf(activity.getMainLooper()).idle();
	}

	@Test
	public void listsTheUsersCommentsAndLoadsMore() throws InterruptedException {
		assertEquals("c1", row(0));
		assertEquals("c6", row(5));
		loadMore();
		loadMore();
		// Two clicks in a row send only one more List request, for page 2 of user 1.
		until(() -> rows() == 10);
		assertEquals("c10", row(9));
		assertEquals(2, requests("List"));
		assertTrue(server.requests.get(1).contains("uid=1&page=2"));
	}

	@Test
	public void anEmptyPageOrNoNetworkLoadsNothing() throws InterruptedException {
		loadMore();
		// Page 2 brings the last four of the ten comments.
		until(() -> rows() == 10);
		loadMore();
		// Page 3 is empty: a toast says so and the rows stay as they were.
		until(() -> activity.getString(R.string.not_data).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, rows());

		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		// With no network the toast comes at once and no request is sent, so the count stays at
		// the three pages.
		loadMore();
		assertEquals(activity.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
		assertEquals(3, requests("List"));
	}

	@Test
	public void aFailedPageSaysSoAndLoadsWhenTriedAgain() throws InterruptedException {
		// A base path that the server does not serve makes the page request fail.
		ServersPort.sServer = server.url + "gone/";
		loadMore();
		until(() -> activity.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog is dismissed after a failure as well.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ServersPort.sServer = server.url;
		loadMore();
		// Ten rows means page 2 loaded, so the failed attempt did not advance the page index.
		until(() -> rows() == 10);
	}

	@Test
	public void aCompanyOrNeedsRowOpensWithItsLookedUpIds() throws Exception {
		Intent company = tap(0);
		assertEquals(ContentActivity.class.getName(), company.getComponent().getClassName());
		// The id and typeid come from the server look-ups, not from the comment itself.
		assertEquals("2", company.getStringExtra("id"));
		assertEquals("102", company.getStringExtra("typeid"));
		ImageListBean bean = (ImageListBean) company.getSerializableExtra("bean");
		assertTrue(new Gson().toJson(bean).contains("\"title\":\"云龙湖茶社\""));
		ContentActivity screen = Robolectric.buildActivity(ContentActivity.class, company).setup().get();
		// The opened screen's title bar joins the type and the id with a space.
		assertEquals("company 2",
				((TextView) screen.findViewById(R.id.main_title)).getText().toString());

		Intent needs = tap(1);
		// A needs row also passes a uid, here "7".
		assertEquals("ne1", needs.getStringExtra("id"));
		assertEquals("7", needs.getStringExtra("uid"));
	}

	@Test
	public void otherRowsOpenByTheirType() throws Exception {
		Intent news = tap(2);
		assertEquals("n1", news.getStringExtra("id"));
		assertEquals("101", news.getStringExtra("typeid"));
		// For news, the bean is the comment itself, c3, and not a looked-up record.
		assertEquals("c3", ((MyCommentsBean) news.getSerializableExtra("bean")).getId());
		assertTrue(server.requests.contains("/News_Json?id=n1"));
		// Both the news record and its channel are looked up.
		assertTrue(server.requests.contains("/Channel_Json?id=1"));

		int before = server.requests.size();
		Intent product = tap(3);
		assertEquals("p1", product.getStringExtra("id"));
		assertEquals("1", ((MyCommentsBean) product.getSerializableExtra("bean")).getUid());
		// A product row opens without any server request.
		assertEquals(before, server.requests.size());

		// an unknown type, then a news record without its chid
		assertNull(tap(4));
		assertNull(tap(5));
	}

	@Test
	public void aConfirmedDeleteRemovesTheRow() throws InterruptedException {
		longPress(0, AlertDialog.BUTTON_POSITIVE);
		until(() -> rows() == 5);
		// The next comment moves up to the first row.
		assertEquals("c2", row(0));
		// Exactly one delete request is sent, for c1.
		assertEquals(1, requests("DisAll_Del?id=c1&"));
	}

	@Test
	public void aRefusedOrCancelledDeleteKeepsTheRow() throws Exception {
		longPress(0, AlertDialog.BUTTON_NEUTRAL);
		// The neutral button closes the dialog and sends nothing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(0, requests("DisAll_Del"));

		// someone else deleted c1 already, so the server replies 0
		new Protocol().getJsonData(server.url + "DisAll_Del?id=c1&type=");
		longPress(0, AlertDialog.BUTTON_POSITIVE);
		until(() -> activity.getString(R.string.delete_error)
				.equals(ShadowToast.getTextOfLatestToast()));
		// The failed delete keeps all six rows.
		assertEquals(6, rows());
	}

	@Test
	public void backClosesTheScreen() {
		activity.findViewById(R.id.main_left_img).performClick();
		// The left title-bar image closes the screen.
		assertTrue(activity.isFinishing());
	}
}
