/*
 * Loads an image without blocking the UI: setImageURL downloads and decodes on a TaskManager
 * thread, then posts the bitmap back to the view's UI thread.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;

/** An ImageView that loads its picture from a URL in the background. */
public class XImageView extends ImageView {

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(final String url) {
		TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			@Override
			protected void doTask() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					// post runs the update on the UI thread, where the view may be changed.
					post(new Runnable() {
						@Override
						public void run() {
							setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
					// A failed download is printed, and the view keeps whatever it showed before.
					e.printStackTrace();
				}
			}
		});
	}
}
