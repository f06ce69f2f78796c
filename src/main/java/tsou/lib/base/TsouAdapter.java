/*
 * Keeps rows in a list supplied by the caller and tracks which page comes next; refresh appends a
 * page, advances the index and redraws the list.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** A list adapter that is filled page by page. */
public abstract class TsouAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mList;
	/** The next page to load; the first is 1. */
	private int mPageIndex = 1;

	public TsouAdapter(Context mContext, List<T> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<T> getList() {
		return mList;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	/** Appends a loaded page. */
	public void refresh(List<T> page) {
		mList.addAll(page);
		// Advances on every call, even for an empty page: starting at 1, one call makes it 2.
		mPageIndex++;
		notifyDataSetChanged();
	}
}
