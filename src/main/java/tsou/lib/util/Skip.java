/*
 * Opens ContentActivity for every kind of channel or item. Each public method forwards its
 * arguments to skipTo, which packs them into Intent extras named id, type, typeid, title, bean,
 * extra and uid and starts the screen from the stored context. The methods differ only in which
 * extras they fill: only the needs variant passes a uid, and the others send an empty one.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import tsou.lib.activity.ContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;

/** Opens the screens for channels and items, handing each the call's arguments. */
public class Skip {
	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// A channel supplies its own id and type and goes in whole as the bean; typeid and title
		// stay empty.
		skipTo(bean.getId(), bean.getType(), "", "", bean, null, "");
	}

	public void skipToNewsContentActivity(String id, String type, String typeId, String title,
			TsouBean bean) {
		skipTo(id, type, typeId, title, bean, null, "");
	}

	public void skipToNeedsContentActivity(String id, String type, String typeId, String title,
			TsouBean bean, Serializable extra, String uid) {
		skipTo(id, type, typeId, title, bean, extra, uid);
	}

	public void skipToCompanyContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	public void skipToProductContentActivity(String id, String type, String typeId,
			String title, TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	public void skipToGroupContentActivity(String id, String type, String typeId, String title,
			TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	public void skipToShowContentActivity(String id, String type, String typeId, String title,
			TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	public void skipToImageContentActivity(String id, String type, String typeId, String title,
			TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	public void skipToBlogContentActivity(String id, String type, String typeId, String title,
			TsouBean bean, Serializable extra) {
		skipTo(id, type, typeId, title, bean, extra, "");
	}

	private void skipTo(String id, String type, String typeId, String title, TsouBean bean,
			Serializable extra, String uid) {
		Intent intent = new Intent(mContext, ContentActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("typeid", typeId);
		intent.putExtra("title", title);
		intent.putExtra("bean", bean);
		// extra may be null, as on the list and news paths, and the receiving screen then reads
		// null.
		intent.putExtra("extra", extra);
		intent.putExtra("uid", uid);
		mContext.startActivity(intent);
	}
}
