/*
 * Builds the home screen once the channel list arrives. onCreate records the screen width and sets
 * an empty vertical column inside a ScrollView as the content. When a network is up, it fetches
 * the list on a TaskManager thread and hands the parsed list back to the UI thread, where
 * showChannels adds the title bar, both banners and the strip to the column. With no network a
 * toast is shown and the column stays empty; a failed request is printed and also leaves it empty.
 */
package tsou.activity.zhihuixuzhou;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import luki.base.AppException;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.Utils;
import tsou.view.LineView;
import tsou.view.MainHomeTitleView;
import tsou.view.MyRectView;
import tsou.view.MyRectView1;

/** The home screen: the title bar, both banners and the channel strip, built from the channels. */
public class MainActivity extends TsouProtocolActivity {
	private LinearLayout mHome;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		mHome = new LinearLayout(this);
		mHome.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(mHome);
		setContentView(scrollView);
		if (!Utils.isConnect(mContext)) {
			mToastShow.show();
			return;
		}
		TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			@Override
			protected void doTask() {
				try {
					final List<ChannelBean> channels = new Gson().fromJson(
							mProtocol.getJsonData(mServersPort.Channel_List()),
							new TypeToken<List<ChannelBean>>() {
							}.getType());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showChannels(channels);
						}
					});
				} catch (AppException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/** Each banner takes four channels at most, one for each of its regions. */
	private void showChannels(List<ChannelBean> channels) {
		int size = channels.size();
		AsyncResult<ChannelBean> result = new AsyncResult<ChannelBean>();
		result.list = channels;
		mHome.addView(new MainHomeTitleView(this));
		// Example with six channels: the first banner gets channels 0 to 3 and the second gets 4
		// and 5. With three channels, the second banner gets an empty sublist rather than an
		// out-of-range error.
		mHome.addView(new MyRectView(this, channels.subList(0, Math.min(4, size))));
		mHome.addView(new MyRectView1(this, channels.subList(Math.min(4, size), Math.min(8, size))));
		LineView lineView = new LineView(this);
		lineView.setData(result);
		mHome.addView(lineView);
	}
}
