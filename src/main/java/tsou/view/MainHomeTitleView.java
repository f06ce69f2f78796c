/*
 * Inflates the home title layout and offers a sign-in check; arriving data is ignored.
 */
package tsou.view;

import android.content.Context;

import tsou.activity.zhihuixuzhou.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.view.BaseView;

public class MainHomeTitleView extends BaseView {
	public MainHomeTitleView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.main_home_title, null);
	}

	/**
	 * True when AppShareData.userId is not equal to ""; a null userId would throw
	 * NullPointerException here.
	 */
	public boolean isSignedIn() {
		return !AppShareData.userId.equals("");
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> atBean)
			throws Exception {

	}

}
