/*
 * Shows a paged list of the user's comments, opens the commented item's detail screen on tap, and
 * deletes a comment after a long-press confirmation. List and delete requests run as Tasks on
 * TaskManager and report back by posting message codes to mHandler, which updates the adapter on
 * the UI thread and closes the progress dialog. A tap runs a chain of server lookups on a task
 * thread while holding the activity's lock; results pass through shared fields and got* flags into
 * skip. ifFinish is set when a list request starts and cleared by any handler message, so
 * load-more does not stack requests.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import org.json.JSONException;
import org.json.JSONObject;

import tsou.lib.R;
import tsou.lib.adapter.MyCommentsAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.config.TypeConstant;
import tsou.lib.task.Task;
import tsou.lib.task.TaskManager;
import tsou.lib.util.Skip;
import tsou.lib.util.Utils;
import tsou.widget.XListView;

/**
 * Acts as its own list pull/load, item click, item long-click and view click listener.
 */
public class MainCommentActivity1 extends TsouProtocolActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, View.OnClickListener {
	private XListView mXListView;
	/**
	 * The list and delete requests write it just before they create their task, which keeps a
	 * copy, so a later request does not change the URL of one that is still queued.
	 */
	private String httpUrl;

	/**
	 * Set by getChidId or ChidIdTask; used as the key for getTypeId and, for company items, as the
	 * id given to skip.
	 */
	private String chid;
	private String typeId;
	/**
	 * Filled field by field from the company JSON and passed to skip for company items; for news
	 * and image a fresh empty bean replaces it and is not passed on.
	 */
	private ImageListBean imagebean;

	//是否获取了chid
	private boolean gotChid;
	//是否获取了typeid
	private boolean gotTypeId;

	/** 删除code */
	private String deleteCode, userId;
	
	/**
	 * 1000 is sent for an empty list result; these constants mark a loaded list page, a failed
	 * request and a finished delete.
	 */
	public static final int NEWSLISTBEAN_DATA_END = 1001;
	public static final int NET_ERROR = 1002;
	public static final int DELETE_DATA_END = 1003;
	/**
	 * Set only by getNeedsUserId after a parsed response, and reset before each tap's lookups.
	 */
	private boolean gotUserId;
	boolean isRefresh = true;
	boolean isFirstRun = true;
	/**
	 * Holds the rows shown and the page index that CommentListTask appends to its URL.
	 */
	private MyCommentsAdapter mAdapter = null;

	/**
	 * Reused buffer, cleared and filled on the task thread, then handed to mAdapter.refresh on the
	 * UI thread.
	 */
	private List<MyCommentsBean> list = new ArrayList<MyCommentsBean>();

	// 删除Item 的位置
	private int deletePosition = -100;

	// 控制是否请求中 true为自动请求中
	private boolean ifFinish = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_collection);
		// Must come before setListData, since the list task reads mAdapter and the handler uses
		// mXListView.
		initView();
		setListData();
	}

	/**
	 * 获取数据并设置给ListView
	 */
	public void setListData() {
		// Without a connection only a toast shows; ifFinish keeps its old value.
		if (Utils.isConnect(mContext)) {
			// This dialog is closed by mHandler once any result message arrives.
			Utils.onCreateDialog(this);
			
			// The page index is appended later in CommentListTask, so this is only the URL prefix.
			httpUrl = mServersPort.List("comment", "", "0", "");
			
			// Set before submitting, so onLoadMore ignores further scrolls until the handler
			// clears it.
			ifFinish = true;

			// httpUrl must already hold the prefix here, because CommentListTask copies it when
			// constructed.
			TaskManager.getInstance().submit(
					new CommentListTask(Task.TASK_PRIORITY_HEIGHT));
		} else {
			mToastShow.show();
		}
	}

	/**
	 * 初始化ListView
	 */
	@SuppressLint("NewApi")
	private void initView() {
		// The left view is hidden when this activity runs inside a parent activity.
		if (getParent() != null) {
			mMainLeftView.setVisibility(View.GONE);
		} else {
			mMainLeftView.setVisibility(View.VISIBLE);
		}
		mMainTitleView.setText("我的评论");
		mXListView = (XListView) findViewById(R.id.xListView);
		mXListView.setOnItemLongClickListener(this);
		// Enables the load-more footer, which calls onLoadMore.
		mXListView.setPullLoadEnable(true);
		mXListView.setOnItemClickListener(this);
		mXListView.setXListViewListener(this);
		mAdapter = new MyCommentsAdapter(getBaseContext());
		mXListView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> mAdapterView, View mView,
			int mPosition, long id) {

		final MyCommentsBean bean = mAdapter.getList().get(mPosition);

		final String type = bean.getType();
		
		final String linkId = bean.getLinkid();

		// The look-ups wait on the server, so they run off the UI thread, one tap at a time.
		TaskManager.getInstance().submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			@Override
			protected void doTask() {
				// Locking the activity stops two tap tasks from interleaving on the shared lookup
				// fields and flags.
				synchronized (MainCommentActivity1.this) {
					// Each tap looks its item up anew, so an earlier tap's results don't open this
					// one.
					gotChid = gotTypeId = gotUserId = false;

					if (type.equals("company")
							|| type.equals("news")
							|| type.equals("image")) {
			
						// These lookups run one after another on this task's thread; each later
						// step only runs if the earlier one set its flag.
						getChidId(linkId, type);

						// Example: if the company response lacks "tel", getString throws, gotChid
						// stays false, getTypeId is skipped, gotTypeId stays false from the reset,
						// and nothing opens.
						if (gotChid) {
							getTypeId(chid);
						}
			
						if (gotTypeId) {
							// Company items open with the looked-up chid and parsed bean instead
							// of the comment's link id and bean.
							if (type.equals("company")) {
								// 把需要的参数传过去
								skip(chid, type, typeId, imagebean, bean.getUid());
							} else {
								skip(linkId, type, typeId, bean, bean.getUid());
							}
						}

					} else if (type.equals("needs")) {
			
						// For needs, the uid from the lookup replaces the comment's own uid.
						getNeedsUserId(linkId);
			
						if (gotUserId) {
							skip(linkId, type, "", bean, userId);
						}

					} else {
						// Other types open directly with no lookups; skip does nothing for a type
						// it does not list.
						skip(linkId, type, "", bean, bean.getUid());
					}
				}
			}
		});
	}

	/**
	 * The flags and fields are set only after a response that is non-empty, not "[]" and parses;
	 * on any failure the flag stays unset.
	 */
	public void getChidId(String infoId, String type) {

		if (Utils.isConnect(mContext)) {

			if (type.equals("company")) {
				// This local httpUrl shadows the field, so lookups leave the URL used by queued
				// list and delete tasks untouched.
				String httpUrl = mServersPort.Company_Json(infoId);

				try {
					String newsListString = mProtocol.getJsonData(httpUrl);
					if (newsListString != null && !newsListString.equals("")
							&& !newsListString.equals("[]")) {
						try {
							// The bean is replaced before parsing, so a failed parse leaves a
							// partly filled bean behind.
							imagebean = new ImageListBean();
							JSONObject object = new JSONObject(newsListString);
							
							// Any missing key throws JSONException, which is caught below, so
							// gotChid stays unset and the fields read so far are kept.
							chid = object.getString("chid");

							imagebean.setAddress(object.getString("address"));
							imagebean.setChid(object.getString("chid"));
							imagebean.setChid1(object.getString("chid1"));
							imagebean.setCid(object.getString("cid"));
							imagebean.setClick(object.getString("click"));
							imagebean.setContent(object.getString("content"));
							imagebean.setDes(object.getString("des"));
							imagebean.setId(object.getString("id"));
							imagebean.setLogo(object.getString("logo"));
							imagebean.setMaplat(object.getString("maplat"));
							imagebean.setMaplng(object.getString("maplng"));
							imagebean.setRegtime(object.getString("regtime"));
							imagebean.setScore(object.getString("score"));
							imagebean.setSort(object.getString("sort"));
							imagebean.setTel(object.getString("tel"));
							imagebean.setTitle(object.getString("title"));
							
							gotChid = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (AppException e) {
					e.printStackTrace();
				}
			} else if (type.equals("news")
					|| type.equals("image")) {
				// For news and image only "chid" is read from the response.
				String httpUrl = mServersPort.News_Json(infoId);

				try {
					String newsListString = mProtocol.getJsonData(httpUrl);
					if (newsListString != null && !newsListString.equals("")
							&& !newsListString.equals("[]")) {
						try {
							imagebean = new ImageListBean();
							JSONObject object = new JSONObject(newsListString);
							
							chid = object.getString("chid");

							gotChid = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (AppException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Looks up the posting user of a needs item; sets userId and gotUserId only on a parsed,
	 * non-empty response, and closes the progress dialog when the response is empty or "[]".
	 */
	public void getNeedsUserId(String infoId) {
		if (Utils.isConnect(mContext)) {
			
			String httpUrl = mServersPort.Needs_Json(infoId);

			try {
				String newsListString = mProtocol.getJsonData(httpUrl);
				if (newsListString != null && !newsListString.equals("")
						&& !newsListString.equals("[]")) {
					try {
						
						JSONObject object = new JSONObject(newsListString);
						
						userId = object.getString("uid");

						gotUserId = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.onfinishDialog();
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Looks up the channel's "typeid" for the given chid; success sets typeId and gotTypeId, while
	 * an empty or "[]" response closes the progress dialog and leaves the flag unset.
	 */
	public void getTypeId(String chidId) {
		if (Utils.isConnect(mContext)) {
			String httpUrl = mServersPort.Channel_Json(chidId);

			try {
				String newsListString = mProtocol.getJsonData(httpUrl);
				if (newsListString != null && !newsListString.equals("")
						&& !newsListString.equals("[]")) {
					try {
						JSONObject object = new JSONObject(newsListString);
						typeId = object.getString("typeid");
						gotTypeId = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.onfinishDialog();
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Opens, on the UI thread, the detail screen matching the type; a type not listed here does
	 * nothing.
	 */
	private void skip(final String mChid, final String mType, final String mTypeID,
			final TsouBean bean, final String uid) {
		// Called from the tap task's thread, so starting the detail activity is posted to the UI
		// thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Skip skip = new Skip(mContext);
		
				// Each comparison puts the constant first, so a null type matches no branch.
				if (TypeConstant.NEWS.equals(mType)) {
					skip.skipToNewsContentActivity(mChid, mType, mTypeID, "",  bean);
				} else if (TypeConstant.NEEDS.equals(mType)) {
					skip.skipToNeedsContentActivity(mChid, mType, mTypeID, "", bean, null, uid);
				} else if (TypeConstant.COMPANY.equals(mType)) {
					skip.skipToCompanyContentActivity(mChid, mType, mTypeID, "", bean, null);
				} else if (TypeConstant.PRODUCT.equals(mType)) {
					skip.skipToProductContentActivity(mChid, mType, mTypeID, "", bean, null);
				} else if (TypeConstant.GROUP.equals(mType)) {
					skip.skipToGroupContentActivity(mChid, mType, mTypeID, "", bean, null);
				} else if (TypeConstant.SHOW.equals(mType)) {
					skip.skipToShowContentActivity(mChid, mType, mTypeID, "", bean, null);
				} else if (TypeConstant.IMAGE.equals(mType)) {
					skip.skipToImageContentActivity(mChid, mType, mTypeID, "", bean, null);
				} else if (TypeConstant.BLOG.equals(mType)) {
					skip.skipToBlogContentActivity(mChid, mType, mTypeID, "", bean, null);
				}
			}
		});
	}

	@Override
	public void onLoadMore() {
		// While a list request is pending, load-more scrolls are dropped rather than queued.
		if (!ifFinish) {
			setListData();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> mAdapterView, View mView,
			final int position, long id) {
		AlertDialog.Builder b = new AlertDialog.Builder(MainCommentActivity1.this).setTitle("删除")
				.setMessage("是否删除当前数据？");
		b.setPositiveButton("删除", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (Utils.isConnect(mContext)) {
					// The id is read when the user confirms, using the position captured at the
					// long-press.
					String id = mAdapter.getList().get(position).getId();
					
					// Assigned before the task is built, because DeleteCommentTask copies httpUrl
					// in its field initializer.
					httpUrl = mServersPort.DisAll_Del(id, "");

					TaskManager
							.getInstance()
							.submit(
									new DeleteCommentTask(Task.TASK_PRIORITY_HEIGHT,
											position));

				} else {
					mToastShow.show();
				}

				// The dialog closes whether or not a request was sent.
				dialog.cancel();
			}
		}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		}).show();
		// Consumed, so the press does not also open the row.
		return true;
	}

	/**
	 * Fetches one page by appending the adapter's page index to the URL prefix (index 2 gives the
	 * prefix followed by "2"), parses the JSON array with Gson into list, and posts the result
	 * code to mHandler.
	 */
	class CommentListTask extends Task {
		/**
		 * Field initializers run during construction, so this captures httpUrl as it is when the
		 * task is created.
		 */
		private final String url = httpUrl;

		public CommentListTask(int priority) {
			super(priority);
		}

		@Override
		protected void doTask() {
			try {
				String newsListString = mProtocol.getJsonData(url
						+ mAdapter.getPageIndex());
				if (newsListString != null && !newsListString.equals("")
						&& !newsListString.equals("[]")) {
					Type listType = new TypeToken<ArrayList<MyCommentsBean>>() {
					}.getType();
					Gson gson = new Gson();
					// Only the latest page's items are kept in list before being handed to the
					// adapter.
					list.clear();
					list.addAll(gson.fromJson(newsListString, listType));

					mHandler.sendEmptyMessage(NEWSLISTBEAN_DATA_END);
				} else {
					mHandler.sendEmptyMessage(1000);
				}
			} catch (AppException e) {
				e.printStackTrace();
				// The handler shows the default toast and clears ifFinish so the user can retry.
				mHandler.sendEmptyMessage(NET_ERROR);
			}
		}

	}

	/**
	 * Sends the delete request and stores the raw response in deleteCode for the handler to check.
	 */
	class DeleteCommentTask extends Task {
		private final String url = httpUrl;

		public DeleteCommentTask(int priority, int position) {
			super(priority);
			// The position goes into the outer field, so the handler knows which row to remove.
			deletePosition = position;
		}

		@Override
		protected void doTask() {
			try {
				deleteCode = mProtocol.getJsonData(url);
				mHandler.sendEmptyMessage(DELETE_DATA_END);
			} catch (AppException e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(NET_ERROR);
			}
		}

	}

	/**
	 * Unlike the list and delete tasks, reads the field httpUrl when it runs, not when it is
	 * built.
	 */
	class ChidIdTask extends Task {
		public ChidIdTask(int priority) {
			super(priority);
		}

		@Override
		protected void doTask() {
			try {
				String newsListString = mProtocol.getJsonData(httpUrl);
				if (newsListString != null && !newsListString.equals("")
						&& !newsListString.equals("[]")) {
					try {
						JSONObject object = new JSONObject(newsListString);
						chid = object.getString("chid");
						gotChid = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the field httpUrl when it runs; an empty or "[]" response closes the progress dialog
	 * and leaves gotTypeId unset.
	 */
	class TypeIdTask extends Task {
		public TypeIdTask(int priority) {
			super(priority);
		}

		@Override
		protected void doTask() {
			try {
				String newsListString = mProtocol.getJsonData(httpUrl);
				if (newsListString != null && !newsListString.equals("")
						&& !newsListString.equals("[]")) {
					try {
						JSONObject object = new JSONObject(newsListString);
						typeId = object.getString("typeid");
						gotTypeId = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Utils.onfinishDialog();
				}

			} catch (AppException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Built with no looper argument during activity construction, so messages are handled on the
	 * UI thread, where adapter changes are made.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Cleared for every message, including delete results, which lets load-more run again.
			ifFinish = false;
			switch (msg.what) {
			case NEWSLISTBEAN_DATA_END:
				mAdapter.refresh(list);
				break;
			case DELETE_DATA_END:
				// The raw response is matched as text: "0" shows an error, "1" removes the row,
				// and anything else only closes the dialog.
				if ("0".equals(deleteCode)) {
					mToastShow.show(R.string.delete_error);
				} else if ("1".equals(deleteCode)) {
					// -100 means no delete position was recorded.
					if (deletePosition != -100) {
						mAdapter.getList().remove(deletePosition);
						mAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 1000:

				mToastShow.show(R.string.not_data);
				break;
			case NET_ERROR:
				mToastShow.show();
				break;
			}
			// Runs after every message, so the progress dialog and load-more spinner end whatever
			// the outcome.
			Utils.onfinishDialog();
			mXListView.stopLoadMore();
		}
	};

	@Override
	public void onClick(View v) {
		// Only the left image closes the screen; other clicks are ignored.
		if (v.getId() == R.id.main_left_img) {
			finish();
		}
	}

}
