/*
 * Same tap-to-channel hotspot view as MyRectView, but for a 640x329 image. Here one tall tile sits
 * on the left, one wide tile is at top right, and two tiles are below it. Scaling runs in init
 * before initData, so the rectangles are resized with the final factor. Each hotspot's list index
 * is the channel index it opens.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tsou.activity.zhihuixuzhou.R;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;

@SuppressLint("ClickableViewAccessibility")
public class MyRectView1 extends ViewGroup {

	private List<ChannelBean> mData;
	private int mWidth, mHeight; // 控件宽，高
	private float mScale; // 比例因子
	private int mOriginalW = 640, mOriginalH = 329; // 原始图片的宽和高
	private PointF downPoint = new PointF();
	private int size; // 模块的个数
	private Skip skip;// 点击事件中进行跳转
	private List<Rect> rectList; // 模块所在的区域的list集合
	private Rect temp;

	public MyRectView1(Context context) {
		super(context);
		init();
	}

	public MyRectView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRectView1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	public MyRectView1(Context context, List<ChannelBean> mData) {
		super(context);
		this.mData = mData;
		init();

	}

	private void init() {
		// 获取当前屏幕的宽，然后根据原始图片的宽高进行自适应布局
		mWidth = StaticConstant.sWidth;
		// For example, sWidth 720 gives a scale of 1.125 and a height of 1.125 * 329 = 370.125,
		// stored as 370.
		mScale = (float) mWidth / mOriginalW;
		mHeight = (int) (mScale * mOriginalH);
		initData();
	}

	private void initData() {
		// No channels when built from a layout or with only a context.
		size = mData == null ? 0 : mData.size();
		skip = new Skip(getContext());
		rectList = new ArrayList<Rect>();
		// Rectangles are in image pixels and slightly overlap at x 255 to 257. An overlapping
		// point goes to the earlier rectangle, because the touch loop stops at the first match.
		rectList.add(new Rect(0, 0, 257, 313));
		rectList.add(new Rect(255, 2, 640, 123));
		rectList.add(new Rect(255, 127, 443, 311));
		rectList.add(new Rect(447, 127, 640, 311));
		this.setBackgroundResource(R.drawable.chan_02);
		for (Rect rect : rectList) {
			// Scaled in place with int truncation. At 1.125, the rectangle (255, 2, 640, 123)
			// becomes (286, 2, 720, 138).
			rect.left *= mScale;
			rect.top *= mScale;
			rect.right *= mScale;
			rect.bottom *= mScale;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Hit-tests the ACTION_DOWN point on release. size comes from mData, so a view built
			// without data ignores taps.
			for (int i = 0; i < size; i++) {
				temp = rectList.get(i);
				if (MathUtils.pointInPolygon(temp, downPoint)) {
					ChannelBean channelBean = mData.get(i);
					skip.skipToListActivity(channelBean);
					return true;
				}
			}
		}
		// True is returned even when nothing is hit, so every gesture is consumed here.
		return true;
	}
}
