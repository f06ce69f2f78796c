/*
 * Builds a home view in its constructor: initView must set mContainer, which is then added as the
 * only child. initView runs from this constructor, before a subclass's own field initializers have
 * run.
 */
package tsou.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;

/** A home-screen view: initView builds mContainer, which it shows, and setData binds its data. */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {
	protected Context mContext;
	protected View mContainer;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		initView();
		addView(mContainer);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> atBean)
			throws Exception;

	/** Hands the view its data; data that it can't show is reported and leaves it as it was. */
	public void setData(AsyncResult<? extends TsouBean> atBean) {
		// Any exception from onDataAttached is printed, not thrown, so one bad list can't break
		// the screen being built.
		try {
			onDataAttached(atBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected View inflate(int resource, ViewGroup root) {
		// A non-null root receives the inflated layout and is what gets returned.
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	/** Views that take clicks handle them in their own onClick. */
	@Override
	public void onClick(View v) {
	}
}
