/*
 * Tests the home screen that MainActivity builds from the twelve channels the local server lists.
 * It checks the order of the four views, which channel each banner region and strip entry opens,
 * the strip's logos, the grid row's height and the title bar's signed-in state. Banner taps are
 * given in the coordinates of a 640-pixel-wide source image and scaled to the screen.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.zhihuixuzhou.MainActivity;
import tsou.activity.zhihuixuzhou.R;
import tsou.lib.base.AppShareData;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Protocol;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.MyRectView;
import tsou.view.MyRectView1;

/** The launcher's home screen, built from the stand-in's twelve channels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends WithServer {
	private MainActivity activity;
	private ViewGroup home;
	private float scale;

	@Before
	public void open() throws InterruptedException {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The content holds the ScrollView, whose only child is the home column.
		home = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Waits for the channel list to arrive and for all four views to be added.
		until(() -> home.getChildCount() == 4);
		// Example: a 320-pixel screen gives 0.5, so source point (394, 120) lands at (197, 60).
		scale = StaticConstant.sWidth / 640f;
	}

	/** A tap at a point of the banner's source image. */
	private String tap(View banner, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same spot and time make a tap.
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
		return opened();
	}

	private String opened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Consumes the started Intent, so each check sees only its own.
		return intent == null ? null : intent.getStringExtra("id");
	}

	private List<ChannelBean> channels() throws Exception {
		return new Gson().fromJson(new Protocol().getJsonData(server.url + "Channel_List"),
				new TypeToken<List<ChannelBean>>() {
				}.getType());
	}

	private int color(ImageView image) {
		// Pixel (1, 1) stands for the whole logo when two images are compared.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void theLauncherShowsTheHomeViews() {
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, StaticConstant.sWidth);
		assertTrue(home.getChildAt(0) instanceof MainHomeTitleView);
		assertTrue(home.getChildAt(1) instanceof MyRectView);
		assertTrue(home.getChildAt(2) instanceof MyRectView1);
		assertTrue(home.getChildAt(3) instanceof LineView);
	}

	@Test
	public void theBannersOpenTheTappedRegionsChannel() {
		// Point (394, 120) falls in the first banner's region for the channel with id 3.
		assertEquals("3", tap(home.getChildAt(1), 394, 120));
		// MyRectView1 holds channels 5 to 8; at x 255.5 its regions 0 and 1 overlap
		assertEquals("5", tap(home.getChildAt(2), 255.5f, 60));
		// Points outside every region open nothing.
		assertNull(tap(home.getChildAt(1), 5, 5));
		assertNull(tap(home.getChildAt(2), 600, 320));
		// built with no channels, as from a layout
		assertNull(tap(new MyRectView(activity), 394, 120));
		assertNull(tap(new MyRectView1(activity), 255.5f, 60));
	}

	@Test
	public void theStripShowsAndOpensItsEntries() throws Exception {
		ImageView image1 = (ImageView) home.findViewById(R.id.image1);
		// The logo loads in the background, so the test waits for it.
		until(() -> image1.getDrawable() != null);
		// Native graphics mode decodes real pixels, so the loaded logo can be compared with the
		// file.
		assertEquals(BitmapFactory.decodeStream(new FileInputStream("stubs/logo/1.png")).getPixel(1, 1), color(image1));
		home.findViewById(R.id.image2).performClick();
		assertEquals("2", opened());

		LineView line = new LineView(activity);
		AsyncResult<ChannelBean> nine = new AsyncResult<ChannelBean>();
		nine.list = channels().subList(0, 9);
		line.setData(nine);
		home.addView(line);
		// With nine channels, the strip hides image1 and instead shows channel 1's logo in image2,
		// which opens channel 1.
		assertEquals(View.GONE, line.findViewById(R.id.image1).getVisibility());
		ImageView image2 = (ImageView) line.findViewById(R.id.image2);
		until(() -> image2.getDrawable() != null);
		assertEquals(color(image1), color(image2));
		image2.performClick();
		assertEquals("1", opened());
	}

	@Test
	public void aGridRowTakesItsHeightAndOpensItsChannel() throws Exception {
		LineView line = (LineView) home.getChildAt(3);
		View row = line.new GridAdapter3<ChannelBean>(activity, channels()).getView(2, null, home);
		// Example: a 480-pixel width gives 460 * 124 / 614 = 92 in integer division.
		assertEquals((StaticConstant.sWidth - 20) * 124 / 614,
				row.findViewById(R.id.item_image).getLayoutParams().height);
		row.performClick();
		// Row 2 opens the third channel, with id 3.
		assertEquals("3", opened());
	}

	@Test
	public void theTitleBarShowsWhetherAUserIsSignedIn() {
		MainHomeTitleView title = (MainHomeTitleView) home.getChildAt(0);
		assertEquals(activity.getString(R.string.home_title),
				((TextView) title.getChildAt(0)).getText().toString());
		// An empty user id reads as signed out.
		assertFalse(title.isSignedIn());
		AppShareData.userId = "1";
		// The title bar sees the new id without being rebuilt.
		assertTrue(title.isSignedIn());
	}
}
