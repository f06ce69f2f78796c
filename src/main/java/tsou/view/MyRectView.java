/*
 * Draws a fixed background image sized from screen width to keep its 640x248 ratio. Taps are
 * mapped onto four hotspot rectangles, given in image pixels and scaled to the screen. A tap opens
 * the list screen of the channel whose index matches the hit rectangle. init must compute mScale
 * before initData scales the rectangles.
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
public class MyRectView extends ViewGroup {

	private List<ChannelBean> mData;
	private int mWidth, mHeight; // 控件宽，高
	private float mScale; // 比例因子
	private int mOriginalW = 640, mOriginalH = 248; // 原始图片的宽和高
	private PointF downPoint = new PointF();
	private int size; // 模块的个数
	private Skip skip;// 点击事件中进行跳转
	private List<Rect> rectList; // 模块所在的区域的list集合
	private Rect temp;

	public MyRectView(Context context) {
		super(context);
		init();
	}

	public MyRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();

	}

	public MyRectView(Context context, List<ChannelBean> mData) {
		super(context);
		this.mData = mData;
		init();

	}

	private void init() {
		// 获取当前屏幕的宽，然后根据原始图片的宽高进行自适应布局
		mWidth = StaticConstant.sWidth;
		// For example, sWidth 1080 gives a scale of 1.6875 and a height of 1.6875 * 248 = 418.5,
		// truncated to 418.
		mScale = (float) mWidth / mOriginalW;
		mHeight = (int) (mScale * mOriginalH);
		initData();
	}

	private void initData() {
		// No channels when built from a layout or with only a context.
		size = mData == null ? 0 : mData.size();
		skip = new Skip(getContext());
		rectList = new ArrayList<Rect>();
		rectList.add(new Rect(20, 12, 168, 228));
		rectList.add(new Rect(168, 10, 320, 229));
		rectList.add(new Rect(320, 10, 468, 229));
		rectList.add(new Rect(468, 10, 620, 229));
		this.setBackgroundResource(R.drawable.bg_home);
		for (Rect rect : rectList) {
			// Compound assignment to int truncates. At scale 1.6875, left 20 becomes 33.75 and is
			// stored as 33.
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
			// Tests the point saved at ACTION_DOWN, not where the finger lifts, and only the first
			// size rectangles in list order. With no data, size is 0 and taps do nothing.
			for (int i = 0; i < size; i++) {
				temp = rectList.get(i);
				if (MathUtils.pointInPolygon(temp, downPoint)) {
					ChannelBean channelBean = mData.get(i);
					skip.skipToListActivity(channelBean);
					return true;
				}
			}
		}
		// Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
		// of the gesture, so ACTION_UP arrives.
		return true;
	}
}
