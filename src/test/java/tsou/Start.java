/*
 * Opens the launcher screen, then the comment screen for user 1. Each time it waits with until for
 * server data to show, then saves the rendered window as a PNG.
 */
package tsou;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tsou.activity.zhihuixuzhou.MainActivity;
import tsou.activity.zhihuixuzhou.R;
import tsou.lib.activity.MainCommentActivity1;
import tsou.lib.base.AppShareData;

/**
 * The start (README): the launcher, then user 1's comments, against the stand-in server; each
 * screen is written to a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends WithServer {

	@Test
	public void run() throws Exception {
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The logo's drawable is set only after setup returns, so snapping at once could capture
		// an empty image.
		until(() -> {
			ImageView logo = (ImageView) home.findViewById(R.id.image4);
			return logo != null && logo.getDrawable() != null;
		});
		snap(home, "target/home.png");

		// Set before the activity is built, so the screen shows user 1's comments rather than the
		// empty user that WithServer starts each test with.
		AppShareData.userId = "1";
		Activity comments = Robolectric.buildActivity(MainCommentActivity1.class).setup().get();
		until(() -> ((ListView) comments.findViewById(R.id.xListView)).getChildCount() > 1);
		snap(comments, "target/comments.png");
	}

	private static void snap(Activity activity, String file) throws IOException {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which follows the w360dp-h640dp
		// qualifiers; NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file);
	}
}
