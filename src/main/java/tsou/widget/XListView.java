/*
 * Adds a load-more footer that stays hidden until setPullLoadEnable(true). A click on it switches
 * to the loading text and calls the listener's onLoadMore; the listener then calls stopLoadMore to
 * restore the idle text.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/** A list with a load-more footer, which is no list item, so positions stay list indices. */
public class XListView extends ListView implements View.OnClickListener {
	private TextView mFooterView;
	private IXListViewListener mListener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 30, 0, 30);
		mFooterView.setText("加载更多");
		mFooterView.setOnClickListener(this);
		mFooterView.setVisibility(GONE);
		// Added with isSelectable false, so the footer is not a clickable list item and its clicks
		// come only through its own listener.
		addFooterView(mFooterView, null, false);
	}

	public void setPullLoadEnable(boolean enable) {
		mFooterView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopLoadMore() {
		mFooterView.setText("加载更多");
	}

	@Override
	public void onClick(View v) {
		// Without a listener a click does nothing and the text stays the same.
		if (mListener != null) {
			mFooterView.setText("加载中…");
			mListener.onLoadMore();
		}
	}

	public interface IXListViewListener {
		void onLoadMore();
	}
}
