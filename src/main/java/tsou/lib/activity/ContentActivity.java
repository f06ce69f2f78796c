/*
 * Shows an item's type and id, from the Intent extras that Skip sets, in its title bar. Because it
 * is a click listener, the base class wires the back button here, and a click on it closes the
 * screen.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;

import tsou.lib.R;
import tsou.lib.base.TsouProtocolActivity;

/** The screen that Skip opens: its title bar shows the type and id that it was opened with. */
public class ContentActivity extends TsouProtocolActivity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		mMainTitleView.setText(getIntent().getStringExtra("type") + " "
				+ getIntent().getStringExtra("id"));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
