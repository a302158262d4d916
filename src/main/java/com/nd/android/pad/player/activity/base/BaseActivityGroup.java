/*
 * Hosts a tabbed screen in which each bottom menu entry embeds a child activity's window in the
 * content frame through the LocalActivityManager, with a shared title bar for search, play history
 * and login state. onCreate sets the layout, reads the skin preference, builds the history popup
 * and search handler, then starts auto-login. Subclasses call setMenu to build the entries from a
 * menu resource and override getMenuIntent(int) to supply each entry's intent. The history popup
 * and adapter read and clear the application-wide PlayerApplication.historyList. The back key
 * closes the waiting view or search overlay first; two presses within two seconds end the process
 * through exit.
 */
package com.nd.android.pad.player.activity.base;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.nd.android.pad.player.PlayerApplication;
import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.main.VideoSearchActivity;
import com.nd.android.pad.player.activity.manager.VideoBusinessHelper;
import com.nd.android.pad.player.activity.player.VideoPlayerActivity;
import com.nd.android.pad.player.activity.vip.ProfileActivity;
import com.nd.android.pad.player.bean.VideoItem;
import com.nd.android.pad.player.business.MainViewBusiness;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.service.CommonDownloadService;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.TheUtility;
import com.nd.android.pad.player.util.VideoUtil;
import com.nd.android.pad.player.view.CheckedTextViewGroup;
import com.nd.android.pad.player.view.MenuCheckedTextView;
import com.nd.android.pad.player.view.WaitingView;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseActivityGroup extends ActivityGroup {

	/**
	 * Id of the most recently clicked menu entry, which is also the key its child activity was
	 * started under.
	 */
	protected String curIndexId;

	// 保存当前显示的菜单
	protected CheckedTextViewGroup group = new CheckedTextViewGroup();

	/**
	 * Set in onCreate; it starts and reuses child activities keyed by menu id or by "search".
	 */
	protected LocalActivityManager activityManager = null;
	// 控制通用view的表格
	protected LinearLayout commonMainLayout = null;
	protected LinearLayout tablelayout = null;			// 一个整体
	// 显示菜单的view
	protected FrameLayout content = null;				// contentView的一部分
	// 显示菜单键的layout
	protected LinearLayout menu = null;				// contentView的一部分
	// 上下文提示消息
	protected TextView mTipView = null;

	// 业务处理类
	private MainViewBusiness mMainViewBusiness = new MainViewBusiness();

	// 正在下载的列表
	protected List<FileFetch> downloadingList = new ArrayList<FileFetch>();

	/**
	 * Re-read from preferences on every menu click, so a skin change applies at the next tab
	 * switch.
	 */
	protected String skinName = "";
	protected SharedPreferences mPreference = null;

	protected View searchView;

	/** 顶部通用部分 */
	protected TextView searchTextView;
	private TextView historyView;
	private TextView usernameView;
	private TextView loginView;
	private TextView titleView;						// 顶部标题

	/**
	 * Holds this activity so anonymous listeners and handlers can use it as their Context.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate and before any findViewById call below; each
		// lookup in this method depends on it.
		setContentView(R.layout.common_view_group);
		super.onCreate(savedInstanceState);

		activityManager = getLocalActivityManager();
		mContext = this;

		// Mode 0 is Context.MODE_PRIVATE; BaseContentActivity opens the same "SYSTEM_SETTING"
		// file.
		mPreference = getSharedPreferences("SYSTEM_SETTING", 0);
		skinName = mPreference.getString("skinname", "");

		mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		content = (FrameLayout) findViewById(R.id.common_content);				// 显示内容的部分
		menu = (LinearLayout) findViewById(R.id.common_menu);
		// With a weight sum of 0, LinearLayout uses the total of its children's weights. Each
		// entry added by addMenuItem has weight 1, so the entries share the bar equally.
		menu.setWeightSum(0);

		commonMainLayout = (LinearLayout) findViewById(R.id.common_main_layout);
		tablelayout = (LinearLayout) findViewById(R.id.tablelayout_main);

		/***************************************************** 获取到页面中的view */
		searchTextView = (TextView) findViewById(R.id.titlebar_search);
		historyView = (TextView) findViewById(R.id.titlebar_history);
		usernameView = (TextView) findViewById(R.id.titlebar_username);
		loginView = (TextView) findViewById(R.id.titlebar_login);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		/***************************************************** 获取到页面中的view */

		/***************************************************** 初始化布置页面的信息 */
		initLayout();
		// initHistory must run after mLayoutInflater and historyView are assigned above, because
		// it inflates the popup and sets a listener on historyView.
		initSearch();
		initHistory();
		/***************************************************** 初始化布置页面的信息 */
		// 平台记住了账号和密码时自动登录；mLoginHandler 收到 0 时刷新标题栏
		mMainViewBusiness.autologin(mContext, mLoginHandler);
	}

	@Override
	protected void onResume() {
		// Rebuilds the title bar on every resume, so a login change made in another screen, such
		// as the profile, shows on return.
		initLoginView();
		super.onResume();
	}

	/**
	 * 布置界面
	 */
	private void initLayout() {
		titleView.setText(R.string.main_index);
	}

	@Override
	protected void onDestroy() {
		// mPopupWindow is created in initHistory during onCreate, so it exists here.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * 初始化登录状态
	 */
	public void initLoginView() {
		// Chooses one of the two title-bar states from the business layer's stored login state.
		if (mMainViewBusiness.isLogined(mContext)) {
			initLoginView(true);
		} else {
			initLoginView(false);
		}
	}

	/**
	 * 初始化登录状态
	 * 
	 * @param isLogined
	 */
	private void initLoginView(boolean isLogined) {
		// Exceptions thrown while reading the user or VIP state are printed and leave the title
		// bar as it was.
		try {
			if (isLogined) {
				boolean isVip = VipInfo.getInstance(mContext).isVip();
				if (isVip) {
					usernameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.head_vip_user, 0, 0, 0);
				} else {
					usernameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.head_unvip_user, 0, 0, 0);
				}
				usernameView.setCompoundDrawablePadding(5);

				// 已登录
				String userName = mMainViewBusiness.getUserName(mContext);
				String greetTip = mMainViewBusiness.getGreetTip(mContext);

				usernameView.setText(userName + "," + greetTip);
				// Each call replaces both click listeners, so calling this repeatedly does not
				// stack handlers.
				usernameView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(mContext, ProfileActivity.class);
						mContext.startActivity(intent);
					}
				});

				loginView.setText(R.string.session_label_logout);
				loginView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Id -1 matches the logout confirmation built in onCreateDialog.
						showDialog(-1);
					}
				});
			} else {
				usernameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.head_login, 0, 0, 0);
				usernameView.setCompoundDrawablePadding(5);
				// 未登录
				String greetTip = mMainViewBusiness.getGreetTip(mContext);
				usernameView.setText(greetTip + "," + getString(R.string.main_login_tip));

				loginView.setText(R.string.session_label_login);
				loginView.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Login success reports through mLoginHandler with what 0, which switches
						// this view to the logged-in state.
						mMainViewBusiness.login(mContext, mLoginHandler);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/***************************************************************************************
	 * 历史操作方面 Start
	 ***************************************************************************************/
	private void initHistory() {
		View historyWindow = mLayoutInflater.inflate(R.layout.window_record, null);

		historyLayout = (LinearLayout) historyWindow.findViewById(R.id.history_layout);
		// The width and height come from TelephoneUtil as percentages of the screen, so the popup
		// scales with the device.
		mPopupWindow = new PopupWindow(historyWindow, TelephoneUtil.percentY2px(20), TelephoneUtil.percentX2px(75));

		// 清空历史
		TextView deleteView = (TextView) historyWindow.findViewById(R.id.delete);
		deleteView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The adapter below holds this same list object, so clearing it also empties the
				// popup list. The empty list is then written to the history file so the clear
				// persists.
				PlayerApplication.historyList.clear();
				// 将清空后的历史写入缓存文件
				XMLParse.writeHistoryFile(new File(SystemConst.HISTORYFILE), PlayerApplication.historyList);
				mPopupWindow.dismiss();
			}
		});

		// 关闭
		TextView closeView = (TextView) historyWindow.findViewById(R.id.close);
		closeView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		ListView listView = (ListView) historyWindow.findViewById(R.id.listview);
		// The adapter keeps a reference to the shared history list, not a copy, so later additions
		// elsewhere show the next time the list is drawn.
		listView.setAdapter(new HistoryAdapter(mContext, PlayerApplication.historyList));
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				playLastVideo(position);
			}
		});

		historyView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 如果播放列表为空则提示
				if (PlayerApplication.historyList.size() < 1) {
					TheUtility.showDownloadTip(mContext, R.string.history_empty);
				} else {
					mPopupWindow.setAnimationStyle(R.style.AnimationWindow);
					// Anchored to the top right of the window, offset by 30 px horizontally and 20
					// px vertically.
					mPopupWindow.showAtLocation(historyView, Gravity.TOP | Gravity.RIGHT, 30, 20);
					mPopupWindow.setFocusable(true);
					mPopupWindow.update();
					// Touches that reach the popup's root view drop focus and close it.
					mPopupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							mPopupWindow.setFocusable(false);
							mPopupWindow.dismiss();
							return true;
						}
					});
				}
			}
		});
	}

	/**
	 * 根据点击事件进行播放相应的历史视频
	 * 
	 * @param position
	 */
	private void playLastVideo(int position) {
		// 直接播放该历史纪录
		if (position >= 0) {
			// Indexes the same list the adapter shows, so the position from the list click maps
			// directly to a VideoItem.
			List<VideoItem> mHistoryShowList = PlayerApplication.historyList;
			try {
				VideoItem videoItem = mHistoryShowList.get(position);
				// 如果VideoItem的FilePath为空,则做提示
				ArrayList<VideoItem> lastVideoItemList = new ArrayList<VideoItem>();
				// A null path or a file missing from disk shows the history_error tip instead of
				// starting playback.
				if (videoItem.getFilePath() != null) {
					String videoPath = videoItem.getFilePath();

					File tempFile = new File(videoPath);

					if (tempFile.exists()) {
						Intent intent = new Intent(mContext, VideoPlayerActivity.class);
						Bundle bundle = new Bundle();
						// 若为合集则播放合集
						if (videoItem.getAlbumName() != null) {
							bundle.putString("ALBUM_NAME", videoItem.getAlbumName());
							// For an album, the helper fills lastVideoItemList with the album's
							// items and returns the index of this item among them, which the
							// player receives as CHOOSE.
							int pos = VideoBusinessHelper.getVideoItemListAndPosition(mContext, 0, videoItem, lastVideoItemList);
							bundle.putInt("CHOOSE", pos);
						} else {
							lastVideoItemList.add(videoItem);
							bundle.putInt("CHOOSE", 0);
						}

						// 设置播放列表
						bundle.putParcelableArrayList("PLAYLIST", lastVideoItemList);
						// The player receives the playlist under "PLAYLIST" and the start index
						// under "CHOOSE"; for a single video the list holds only that item and
						// CHOOSE is 0.
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						TheUtility.showDownloadTip(mContext, R.string.history_error);
					}
				} else {
					TheUtility.showDownloadTip(mContext, R.string.history_error);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/***************************************************************************************
	 * 历史操作方面 End
	 ***************************************************************************************/

	/***************************************************************************************
	 * 搜索操作方面 Start
	 ***************************************************************************************/
	private void initSearch() {
		// All searches use the activity key "search", so only one search activity instance is
		// embedded.
		searchTextView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, VideoSearchActivity.class);
				startSearchIntent("search", intent);
			}
		});
	}

	/***************************************************************************************
	 * 搜索操作方面 End
	 ***************************************************************************************/

	protected void addMenuItem(final String id, String title, Drawable drawer, boolean checked) {
		// The id is stored as the view's tag; the click handler reads it back to pick the title
		// and the intent.
		MenuCheckedTextView view = new MenuCheckedTextView(this);
		view.setText(title);
		view.setTextSize(18);
		view.setCompoundDrawablesWithIntrinsicBounds(null, drawer, null, null);
		view.setTag(id);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				WaitingView.cancelProgress();
				// 设置选中效果
				group.setCheckedView((MenuCheckedTextView) v);
				curIndexId = id;

				// Clears every entry's background before the pressed background is set, so only
				// the clicked entry stays highlighted.
				clearMenuBackground();
				skinName = mPreference.getString("skinname", "");
				AppUtil.setBackgroundResource(v, R.drawable.main_menu_press, skinName, "main_menu_press.png");

				// The tag is parsed to an int and passed to the subclass's getMenuIntent. On a
				// null intent the check mark and background still change, but the title and
				// content stay as they were.
				Intent intent = getMenuIntent(v.getTag().toString());
				if (intent != null) {
					String tag = v.getTag().toString();
					// 设置顶部title
					if (tag.equals("0")) {
						titleView.setText(R.string.main_index);
					} else if (tag.equals("1")) {
						titleView.setText(R.string.main_sort);
					} else if (tag.equals("2")) {
						titleView.setText(R.string.main_rank);
					} else if (tag.equals("3")) {
						titleView.setText(R.string.main_online);
					} else if (tag.equals("4")) {
						titleView.setText(R.string.main_manage);
					} else if (tag.equals("5")) {
						titleView.setText(R.string.main_more);
					}

					// The child activity's window is started or reused under the entry's id, and
					// its decor view replaces whatever the content frame showed before.
					Window win = activityManager.startActivity(id, intent);
					View currView = win.getDecorView();
					content.removeAllViews();
					content.addView(currView);
				}
			}
		});
		// -1 is MATCH_PARENT for both width and height; weight 1 shares the bar as described for
		// setWeightSum above.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		params.weight = 1;
		params.gravity = Gravity.CENTER;
		menu.addView(view, params);

		// performClick runs the listener set above, so the default entry is selected and its
		// content shown as soon as it is added.
		if (checked) {
			view.performClick();
		}
	}

	/** 清除菜单上的背景色 */
	private void clearMenuBackground() {
		// Each child of menu is cast to MenuCheckedTextView, so only views added through
		// addMenuItem may be placed in it.
		for (int i = 0; i < menu.getChildCount(); i++) {
			((MenuCheckedTextView) menu.getChildAt(i)).setBackgroundDrawable(null);
		}
	}

	/**
	 * 点击search按钮弹出的view的事件
	 * 
	 * @param id
	 * @param intent
	 */
	public void startSearchIntent(String id, Intent intent) {
		// The search activity is created only on the first call; later calls just make the
		// existing view visible again, and their id and intent are not used.
		if (searchView == null) {
			Window win = activityManager.startActivity(id, intent);
			searchView = win.getDecorView();
			// Consuming every touch keeps taps on the overlay from reaching the tabs and content
			// beneath it.
			searchView.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			// Adds the search window on top of the whole content view, filling it, rather than
			// inside the content frame.
			addContentView(searchView, new ViewGroup.LayoutParams(-1, -1));
		} else {
			searchView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置菜单属性 由菜单布局获得菜单选项
	 * 
	 * @param menuId
	 * @param defaultID
	 *            默认位置
	 */
	protected void setMenu(int menuId, int defaultID) {
		// Builds one menu entry per item of the menu resource, in menu order, using the index
		// as the entry id. If defaultID matches no index, nothing is selected and the content area
		// stays empty.
		MenuBuilder mMenu = new MenuBuilder(this);

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(menuId, mMenu);

		// Entry ids are the string forms of the indexes 0, 1, 2, and so on, matching the tags
		// addMenuItem's title switch compares against.
		for (int i = 0; i < mMenu.size(); i++) {
			MenuItem item = mMenu.getItem(i);
			if (i == defaultID) {
				addMenuItem(i + "", item.getTitle().toString(), item.getIcon(), true);
			} else {
				addMenuItem(i + "", item.getTitle().toString(), item.getIcon(), false);
			}
		}
	}

	/** 取得intent对象并传到form中 */
	private Intent getMenuIntent(String id) {
		int idInt;
		Intent intent = null;
		try {
			// A tag that is not an integer, such as "search", yields a null intent, so the click
			// changes no content.
			idInt = Integer.parseInt(id);
		} catch (Exception e) {
			return intent;
		}

		intent = getMenuIntent(idInt);
		return intent;
	}

	/** 该方法留给每个form的子类,实现具体的activity * */
	protected Intent getMenuIntent(int id) {
		// Returns no intent here; subclasses override it, and a null result leaves the content
		// frame unchanged.
		return null;
	}

	private LayoutInflater mLayoutInflater;

	protected LinearLayout historyLayout;

	protected PopupWindow mPopupWindow;

	public void hideSearchView() {
		// INVISIBLE rather than GONE keeps the search view in the layout for reuse by
		// startSearchIntent.
		if (searchView != null && searchView.getVisibility() == View.VISIBLE) {
			searchView.setVisibility(View.INVISIBLE);
		}
	}

	// 重写该方法能使在展开的view中也能进行这些操作
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		
		// Back is handled in priority order: dismiss the waiting view, then hide the search
		// overlay, then the double-press exit. Each of these returns true, so child activities
		// never see that back event.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && WaitingView.showView != null) {
			WaitingView.cancelProgress();
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && searchView != null && searchView.getVisibility() == View.VISIBLE) {
			searchView.setVisibility(View.INVISIBLE);
			return true;
		}else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){ 
			// exitTime starts at 0, so the first press always shows the tip. For example, a press
			// at t then a second at t + 1500 ms differ by 1500, which is not over 2000, so the
			// second press exits.
			if((System.currentTimeMillis()-exitTime) > 2000){  
				TheUtility.showDownloadTip(this, "再按一次退出程序");                                
				exitTime = System.currentTimeMillis();
			} else {
				// exit kills the process, so nothing after this call runs.
				exit(mContext);
				return true;
		    	}
			return true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {// 查找
			Intent intent = new Intent(mContext, VideoSearchActivity.class);
			startSearchIntent("search", intent);
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * Time of the last back press that showed the exit tip; zero until the first press.
	 */
	private long exitTime = 0;
	
	/**
	 * Created on the main thread as a field, so login results posted to it update the views on the
	 * UI thread; only what 0 is acted on.
	 */
	private Handler mLoginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 刷新登录状态
				initLoginView(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Counterpart of mLoginHandler for logout; what 0 switches the title bar to the logged-out
	 * state.
	 */
	private Handler mLogoutHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// 刷新登录状态
				initLoginView(false);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// 注销对话框
		case -1:
			// setCancelable(false) means the dialog closes only through its two buttons; only
			// confirm starts logout, which reports to mLogoutHandler.
			dialog = new AlertDialog.Builder(this).setInverseBackgroundForced(true).setTitle(R.string.common_label_prompt).setMessage(R.string.main_logout_confirm)
					.setCancelable(false).setPositiveButton(R.string.common_button_confirm, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// 进行注销
							mMainViewBusiness.logout(mContext, mLogoutHandler);
						}
					}).setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * 退出程序
	 * 
	 * @param mContext
	 */
	public static void exit(Context mContext) {
		// 1.清除通知
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// The steps run in order, and the process is killed last, so the history files are written
		// before it ends. The notification is cancelled by the id R.string.app_name.
		mNotificationManager.cancel(R.string.app_name);

		// 2.恢复wifi开关设置
		CommonDownloadService.retSetWifiPolicy(true);

		// 3.结束后台下载service线程
		mContext.stopService(new Intent(mContext, CommonDownloadService.class));

		// 4.写历史记录文件|搜索历史记录文件

		if (PlayerApplication.hasReadHistory) {
			// The history and search-word files are written only when the history flag is set, so
			// a run that never loaded them does not overwrite the files with empty lists.
			XMLParse.writeHistoryFile(new File(SystemConst.HISTORYFILE), PlayerApplication.historyList);
			VideoSearchActivity.writeSearchWordFile(new File(SystemConst.SEARCH_HISTORY_FILE), PlayerApplication.searchHistoryList);
		}

		// 5.结束当前进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * @类描述：这是一个自定义适配器
	 * @功能描述：这是一个自定义的ListView的弹出视图，可以点播观看播放过的视频，也可删除播放的视频等
	 */
	private class HistoryAdapter extends BaseAdapter {

		/**
		 * Replaced in the constructor by the caller's list; a null list yields a count of 0.
		 */
		private List dataList = new ArrayList();
		private Context mContext;

		public HistoryAdapter(Context ctx, List list) {
			this.mContext = ctx;
			this.dataList = list;

		}

		public int getCount() {
			return dataList != null ? dataList.size() : 0;
		}

		public Object getItem(int position) {
			return dataList != null ? dataList.get(position) : null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Row views are inflated once and reused; the ViewHolder stored in the tag avoids
			// repeated findViewById calls on recycled rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.listview_item, null);
				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
				holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			VideoItem video = (VideoItem) dataList.get(position);

			// When no thumbnail is found for the video id, the default image is shown.
			Bitmap bitmap = VideoUtil.getVideoThumb(mContext, video.getID());

			if (bitmap == null) {
				holder.imageView.setImageResource(R.drawable.main_video_default);
			} else {
				holder.imageView.setImageBitmap(bitmap);
			}

			String fileName;

			// An empty album name shows the raw file name; otherwise the name is passed through
			// StringUtil.formatAlbumName.
			if ("".equals(video.getAlbumName())) {
				fileName = video.getFileName();
			} else {
				fileName = StringUtil.formatAlbumName(video.getFileName());
			}

			holder.textView1.setText(video.getAlbumName());
			holder.textView2.setText(fileName);

			return convertView;
		}

		/**
		 * Caches the three child views of a listview_item row for reuse.
		 */
		class ViewHolder {
			ImageView imageView;
			TextView textView1;
			TextView textView2;
		}
	}

}
