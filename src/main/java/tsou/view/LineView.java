/*
 * Shows up to four channel logos in two rows of image tiles and opens a channel's list screen when
 * its tile is tapped. onDataAttached stores the channel list, and onClick reads that same list to
 * turn a tapped tile into a channel. Both methods use one size threshold to pick the tile mapping.
 * With fewer than 10 channels the first tile is hidden and the others shift down one index. Two
 * nested adapters bind channel logos into recycled rows with the shared HolderView, and each row
 * opens its channel's list screen when clicked.
 */
package tsou.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zhihuixuzhou.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.XImageView;

/** 通栏 **/
public class LineView extends BaseView {

	/**
	 * Filled by onDataAttached; onClick indexes into it with the same size threshold, so a tile
	 * always opens the channel whose logo it shows.
	 */
	private List<ChannelBean> channelBeans;
	private XImageView image1, image2, image3, image4;
	private LinearLayout linear1, linear2;

	public LineView(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		mContainer = inflate(R.layout.multi_item2, null);
		image1 = (XImageView) mContainer.findViewById(R.id.image1);
		image2 = (XImageView) mContainer.findViewById(R.id.image2);
		image3 = (XImageView) mContainer.findViewById(R.id.image3);
		image4 = (XImageView) mContainer.findViewById(R.id.image4);
		linear1 = (LinearLayout) mContainer.findViewById(R.id.linear1);
		linear2 = (LinearLayout) mContainer.findViewById(R.id.linear2);

		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		image4.setOnClickListener(this);

		// Outer edges get 20 and the edge between the rows gets 10 on each side, so the gap
		// between rows matches the outer margin.
		linear1.setPadding(20, 20, 20, 10);
		linear2.setPadding(20, 10, 20, 20);

		ViewGroup.LayoutParams lp;
		lp = image1.getLayoutParams();
		// Height follows screen width in integer steps. For example, sWidth 720 gives 720/4 = 180,
		// minus 40 is 140, times 166 is 23240, divided by 140 is 166.
		lp.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		// Right padding here plus left padding on image2 leaves a 20 gap between the two tiles of
		// a row.
		image1.setPadding(0, 0, 10, 0);

		lp = image2.getLayoutParams();
		image2.setPadding(10, 0, 0, 0);

		lp = image3.getLayoutParams();
		lp.height = (StaticConstant.sWidth / 4 - 40) * 166 / 140;
		image3.setPadding(0, 0, 10, 0);

		lp = image4.getLayoutParams();
		image4.setPadding(10, 0, 0, 0);

	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> atBean)
			throws Exception {

		channelBeans = (List<ChannelBean>) atBean.list;

		// Below 10 channels, channels 0 to 2 go to image2 to image4 and image1 is hidden, so at
		// least three items are needed or get throws IndexOutOfBoundsException. At 10 or more,
		// channels 0 to 3 fill all four tiles, so with 12 channels image1 shows channel 0.
		if (channelBeans.size() < 10) {
			image1.setVisibility(GONE);
			image2.setImageURL(channelBeans.get(0).getLogo());
			image3.setImageURL(channelBeans.get(1).getLogo());
			image4.setImageURL(channelBeans.get(2).getLogo());
		} else {
			image1.setVisibility(VISIBLE);
			image1.setImageURL(channelBeans.get(0).getLogo());
			image2.setImageURL(channelBeans.get(1).getLogo());
			image3.setImageURL(channelBeans.get(2).getLogo());
			image4.setImageURL(channelBeans.get(3).getLogo());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Skip skip = null;
		ChannelBean channelBean = null;

		// Uses the same threshold as onDataAttached. An id not listed in the switch, such as
		// image1 in the short case, leaves skip null and does nothing.
		if (channelBeans.size() < 10) {
			switch (v.getId()) {
			case R.id.image2:
				channelBean = channelBeans.get(0);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			case R.id.image3:
				channelBean = channelBeans.get(1);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			case R.id.image4:
				channelBean = channelBeans.get(2);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			}
		} else {
			switch (v.getId()) {
			case R.id.image1:
				channelBean = channelBeans.get(0);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;

			case R.id.image2:
				channelBean = channelBeans.get(1);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			case R.id.image3:
				channelBean = channelBeans.get(2);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			case R.id.image4:
				channelBean = channelBeans.get(3);
				skip = new Skip(mContext);
				skip.skipToListActivity(channelBean);
				break;
			}

		}
	}

	/**
	 * Row image height is (sWidth - 20) * 124 / 614. For example, 720 gives 700 * 124 = 86800, and
	 * 86800 / 614 truncates to 141.
	 */
	public class GridAdapter3<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter3(Context mContext, List<T> mList) {
			super(mContext, mList);
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;

			// The holder is created and tagged only when a fresh row is inflated. Recycled rows
			// read it back from the tag and skip findViewById.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.item_des);

				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				lp.height = (StaticConstant.sWidth - 20) * 124 / 614;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ChannelBean bean = getItem(position);
			holder.imageView.setImageURL(bean.getLogo());
			// The listener is replaced on every bind, so a recycled row opens the channel at its
			// current position and not the one it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;

		public GridAdapter(Context mContext, List<T> mList) {
			super(mContext, mList);
			inflater = LayoutInflater.from(mContext);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;

			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);
				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);

				ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
				// Sized for three columns. For example, 720 / 3 = 240, minus 20 is 220, times 78
				// is 17160, and 17160 / 177 truncates to 96.
				lp.height = (StaticConstant.sWidth / 3 - 20) * 78 / 177;
				holder.imageView.setLayoutParams(lp);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			ChannelBean bean = getItem(position);
			holder.imageView.setImageURL(bean.getLogo());
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ChannelBean bean = getItem(position);
					new Skip(mContext).skipToListActivity(bean);
				}
			});
			return convertView;
		}
	}

	/**
	 * Attached to each row with setTag on first inflate. Both adapters cast the tag back to this
	 * type.
	 */
	class HolderView {
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		LinearLayout bg_box;
	}

}
