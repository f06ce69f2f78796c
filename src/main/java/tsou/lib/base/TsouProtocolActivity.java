/*
 * Gives each screen a URL builder, an HTTP client and a toast helper. Every setContentView
 * triggers onContentChanged, which looks the title bar up again, so these fields match the current
 * layout and stay null when the layout has no title bar.
 */
package tsou.lib.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import tsou.lib.R;
import tsou.lib.config.ServersPort;
import tsou.lib.util.Protocol;
import tsou.lib.util.ToastShow;

/**
 * A screen that talks to the server. Its layout's title bar is found when the content is set,
 * and the left button's clicks reach the screen's onClick.
 */
public class TsouProtocolActivity extends Activity {
	protected Context mContext = this;
	protected ServersPort mServersPort = new ServersPort();
	protected Protocol mProtocol = new Protocol();
	protected ToastShow mToastShow = new ToastShow(this);
	protected View mMainLeftView;
	protected TextView mMainTitleView;

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mMainLeftView = findViewById(R.id.main_left_img);
		mMainTitleView = (TextView) findViewById(R.id.main_title);
		// Only screens that implement OnClickListener get the back button wired, and its clicks go
		// to their own onClick.
		if (mMainLeftView != null && this instanceof View.OnClickListener) {
			mMainLeftView.setOnClickListener((View.OnClickListener) this);
		}
	}
}
