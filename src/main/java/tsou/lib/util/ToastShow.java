/*
 * Shows short toasts from string resources through the context it was built with; the no-argument
 * form shows the network error.
 */
package tsou.lib.util;

import android.content.Context;
import android.widget.Toast;

import tsou.lib.R;

public class ToastShow {
	private Context mContext;

	public ToastShow(Context context) {
		mContext = context;
	}

	/** Tells the user that there is no network. */
	public void show() {
		show(R.string.net_error);
	}

	public void show(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
	}
}
