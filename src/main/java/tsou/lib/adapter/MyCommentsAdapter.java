/*
 * Lists the user's comments in the platform's two-line row, with the comment text on the first
 * line and its time on the second. The list starts empty and grows only through TsouAdapter's
 * refresh.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.MyCommentsBean;

/** The user's comments: one row a comment, its text above its time. */
public class MyCommentsAdapter extends TsouAdapter<MyCommentsBean> {

	public MyCommentsAdapter(Context mContext) {
		super(mContext, new ArrayList<MyCommentsBean>());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has the two-line layout, so only its texts need resetting.
		if (convertView == null) {
			convertView = View.inflate(mContext, android.R.layout.simple_list_item_2, null);
		}
		MyCommentsBean bean = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getContent());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getRegtime());
		return convertView;
	}
}
