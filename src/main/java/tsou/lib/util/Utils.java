/*
 * Holds helpers for network state and for a single app-wide progress dialog.
 */
package tsou.lib.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	private static ProgressDialog sDialog;

	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network this is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/** Shows the progress dialog until onfinishDialog. */
	public static void onCreateDialog(Activity activity) {
		// Dismisses any earlier dialog first, so at most one is ever held.
		onfinishDialog();
		sDialog = ProgressDialog.show(activity, null, "加载中…");
	}

	public static void onfinishDialog() {
		if (sDialog != null) {
			sDialog.dismiss();
			// Cleared so that a second call does nothing.
			sDialog = null;
		}
	}
}
