/*
 * Runs the home screen: a looping poster gallery on top, five tab slots, and a grid of videos for
 * the selected tab. On create it loads cached poster and tag XML, starts a poster download, fills
 * the tab slots from tags filtered by VIP state, and clicks the first tab. Data downloads report
 * to mHandler, keyed by msg.what: 0 for posters, 1–5 for a tab type. Image downloads report to
 * imageHandler, which only refreshes adapters. galaryList, gridList, curType and the tags stored
 * on tab views through setTag are shared by the adapters and handlers, and a background thread
 * advances the gallery every 3 seconds until onDestroy interrupts it.
 */
package com.nd.android.pad.player.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.activity.common.CommonContentViewerActivity;
import com.nd.android.pad.player.bean.MainVideoInfo;
import com.nd.android.pad.player.bean.PadIndexTag;
import com.nd.android.pad.player.provider.UserActionProvider;
import com.nd.android.pad.player.sessionmanage.SessionManage;
import com.nd.android.pad.player.sessionmanage.VipInfo;
import com.nd.android.pad.player.task.DocumentProcessTask;
import com.nd.android.pad.player.task.ImageProcessTask;
import com.nd.android.pad.player.thread.ImageProcessTaskPool;
import com.nd.android.pad.player.util.AppUtil;
import com.nd.android.pad.player.util.HttpRemoteRequest;
import com.nd.android.pad.player.util.LogUtil;
import com.nd.android.pad.player.util.TelephoneUtil;
import com.nd.android.pad.player.util.ZoomImageUtil;
import com.nd.android.pad.player.view.MyGallery;
import com.nd.android.pad.player.xmlUtil.XMLParse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private static String TAG = "MainActivity";

	/**
	 * Selected tab, 1–5; it matches the msg.what of grid downloads and the slot number used by
	 * getTagFromIndex, while 0 is kept for poster data.
	 */
	private int curType = 1;

	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Screen width and height in pixels; gallery items take 60% by 45% of them and the gallery
	 * itself 40% of the height.
	 */
	private int mPixelX, mPixelY;

	// 翻页指示器
	private LinearLayout positionIndicater;

	// 首页选项卡。
	private TextView mainTab1, mainTab2, mainTab3, mainTab4, mainTab5;

	/**
	 * Index tags parsed from the cached GetPadIndexTags.xml; initTabBar places those visible for
	 * the current VIP state into the five slots in order.
	 */
	private List<PadIndexTag> tags = new ArrayList<PadIndexTag>();

	// 存放海报的list。
	private List<MainVideoInfo> galaryList = new ArrayList<MainVideoInfo>();

	// 存放选项卡中视频的list。
	private List<MainVideoInfo> gridList = new ArrayList<MainVideoInfo>();

	// 选项卡字体的选择色。
	private int ColorUnChecked = Color.rgb(114, 230, 255);
	private int ColorChecked = Color.rgb(249, 251, 79);

	// xml名称
	private String xmlName = "data.xml";

	/**
	 * Skin name last applied from the "skinname" preference; empty means the layout's own
	 * drawables are kept.
	 */
	private String skinName = "";

	/**
	 * 封装SharedPreferences的KV存储引擎
	 */
	private SharedPreferences mPreference = null;

	// 图片异步处理。
	private ImageProcessTaskPool pool = new ImageProcessTaskPool();

	// 上次VIP状态。
	private boolean lastVipState = false;

	/**
	 * 每3秒通知一次轮播翻页。
	 */
	private Thread galleryRoll = new Thread() {
		private boolean run = true;

		@Override
		public void run() {
			// An interrupt from onDestroy makes sleep throw, which ends the thread; an interrupt
			// that arrives outside sleep stays flagged and makes the next sleep throw at once.
			while (run) {
				try {
					Thread.sleep(3000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				// Views are only touched on the UI thread, so the roll is posted to msgHandler
				// instead of done here.
				msgHandler.sendEmptyMessage(0);
			}
		}
	};

	/**
	 * 轮播翻到下一张。
	 */
	private Handler msgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// galaryAdapter reports Integer.MAX_VALUE items, so once it is attached this check
			// passes even with no posters; the fake right key press scrolls to the next item with
			// the gallery's animation.
			if (galary.getCount() > 2 && msg.what == 0) {
				galary.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPreference = getSharedPreferences("SYSTEM_SETTING", MODE_PRIVATE);
		skinName = mPreference.getString("skinname", "");
		setContentView(R.layout.video_homepage);
		mContext = this;
		pool.start();
		mInflater = this.getLayoutInflater();
		mPixelX = TelephoneUtil.getScreenResolutionXY(mContext)[0];
		mPixelY = TelephoneUtil.getScreenResolutionXY(mContext)[1];
		// Order matters: views must be found first, initData must fill tags before initTabBar
		// assigns them to slots, and the slots must hold tags before the click below looks up type
		// 1.
		findView();// 初始化控件。
		initSkin();
		initData();// 初始化要处理的数据。
		initTabBar();// 初始化下方选项卡。
		initCoverFlow();// 初始化桌面上方轮播海报。
		galleryRoll.start();
		// Acts like a tap on tab 1: highlights it, logs the action and loads its grid.
		mainTab1.performClick();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// lastVipState starts false, so only a VIP user triggers a rebuild on the first resume;
		// the rebuild resets every tag's flag, so the current tab is fetched again.
		boolean isVip = VipInfo.getInstance(mContext).isVip();
		if (lastVipState != isVip) {
			initTabBar();
			lastVipState = isVip;
			updateGridViewData(curType);
			gridAdapter.notifyDataSetChanged();
		}
		checkChangeSkin();

	}

	@Override
	protected void onDestroy() {
		// The placeholder is shared by every cell whose image is not yet cached, so it is recycled
		// once here, not per view.
		if (defaultBitmap != null) {
			defaultBitmap.recycle();
			defaultBitmap = null;
		}
		galleryRoll.interrupt();
		pool.stopPool();
		super.onDestroy();
	}

	/**
	 * The skin preference may change while this screen is paused; the skin is reapplied only when
	 * the stored name differs from the one in use.
	 */
	private void checkChangeSkin() {
		String curSkinName = mPreference.getString("skinname", "");
		if (!skinName.equals(curSkinName)) {
			changeSkin(curSkinName);
			skinName = curSkinName;
		}
	}

	private void initSkin() {
		// An empty or null name keeps the default drawables.
		if (skinName == null || "".equals(skinName))
			return;
		changeSkin(skinName);
	}

	private MyGallery galary;
	private HorizontalScrollView gridScrollView;
	private GridView gridView;

	/**
	 * 初始化所有view对象.
	 */
	private void findView() {
		galary = (MyGallery) this.findViewById(R.id.gallery);
		positionIndicater = (LinearLayout) findViewById(R.id.positionIndicater);
		mainTab1 = (TextView) findViewById(R.id.main_tab_1);
		mainTab2 = (TextView) findViewById(R.id.main_tab_2);
		mainTab3 = (TextView) findViewById(R.id.main_tab_3);
		mainTab4 = (TextView) findViewById(R.id.main_tab_4);
		mainTab5 = (TextView) findViewById(R.id.main_tab_5);
		gridScrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
		gridScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every touch event on the scroll view rebinds the grid; returning false leaves
				// scrolling to the scroll view.
				gridAdapter.notifyDataSetChanged();
				return false;
			}
		});
		gridView = (GridView) findViewById(R.id.gridview);
	}

	/**
	 * 初始化下方的按钮封面和文字。
	 */
	private void initTabBar() {
		// Clears all five slots, then walks tags in order: commentshow "0" shows for everyone, "1"
		// only for VIP, "2" only for others. Example for a non-VIP with values 0,1,2,0: tags 1, 3
		// and 4 fill slots 1, 2 and 3. Visible tags past the fifth fall into updateTitle's default
		// and are dropped.
		boolean isVip = VipInfo.getInstance(mContext).isVip();
		int tab = 0;
		for (TextView t : new TextView[] { mainTab1, mainTab2, mainTab3, mainTab4, mainTab5 }) {
			t.setText("");
			t.setTag(null);
		}
		for (int i = 0; i < tags.size(); i++) {
			PadIndexTag tag = tags.get(i);
			// Resetting the flag lets the next updateGridViewData for this tag download again.
			tag.setFlag(false);
			String commentshow = tag.getCommentshow();
			if (isVip) {
				boolean temp = "0".equals(commentshow)
						|| "1".equals(commentshow);
				if (temp) {
					tab++;
					updateTitle(tab, tag);
				}
			} else {
				boolean temp = "0".equals(commentshow)
						|| "2".equals(commentshow);
				if (temp) {
					tab++;
					updateTitle(tab, tag);
				}
			}
		}
		mainTab1.setOnClickListener(tabListener);
		mainTab2.setOnClickListener(tabListener);
		mainTab3.setOnClickListener(tabListener);
		mainTab4.setOnClickListener(tabListener);
		mainTab5.setOnClickListener(tabListener);
	}

	/**
	 * Storing the tag on the view is what lets getTagFromIndex map a tab type back to its tag.
	 */
	private void updateTitle(int tab, PadIndexTag tag) {
		switch (tab) {
		case 1:
			mainTab1.setText(tag.getTitle());
			mainTab1.setTag(tag);
			break;
		case 2:
			mainTab2.setText(tag.getTitle());
			mainTab2.setTag(tag);
			break;
		case 3:
			mainTab3.setText(tag.getTitle());
			mainTab3.setTag(tag);
			break;
		case 4:
			mainTab4.setText(tag.getTitle());
			mainTab4.setTag(tag);
			break;
		case 5:
			mainTab5.setText(tag.getTitle());
			mainTab5.setTag(tag);
			break;
		default:
			break;
		}
	}

	private View.OnClickListener tabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 显示第几个tab
			setUnClickTab();
			// Only the tapped tab gets the skin-aware pressed background; the rest were reset to
			// plain tab_normal above.
			AppUtil.setBackgroundResource(v, R.drawable.tab_press, skinName,
					"tab_press.png");
			((TextView) v).setTextColor(ColorChecked);

			if (v == MainActivity.this.mainTab1) {
				// Only tabs 1–3 record a user action; tabs 4 and 5 just change the type.
				UserActionProvider.insertUserAction("102", mContext);
				curType = 1;
			} else if (v == MainActivity.this.mainTab2) {
				UserActionProvider.insertUserAction("103", mContext);
				curType = 2;
			} else if (v == MainActivity.this.mainTab3) {
				UserActionProvider.insertUserAction("104", mContext);
				curType = 3;
			} else if (v == MainActivity.this.mainTab4) {
				curType = 4;
			} else if (v == MainActivity.this.mainTab5) {
				curType = 5;
			}
			// Cached items are parsed synchronously, so this refresh shows them at once; fresh
			// data arrives later through mHandler.
			updateGridViewData(curType);
			gridAdapter.notifyDataSetChanged();
		}

		private void setUnClickTab() {
			mainTab1.setBackgroundResource(R.drawable.tab_normal);
			mainTab1.setTextColor(ColorUnChecked);
			mainTab2.setBackgroundResource(R.drawable.tab_normal);
			mainTab2.setTextColor(ColorUnChecked);
			mainTab3.setBackgroundResource(R.drawable.tab_normal);
			mainTab3.setTextColor(ColorUnChecked);
			mainTab4.setBackgroundResource(R.drawable.tab_normal);
			mainTab4.setTextColor(ColorUnChecked);
			mainTab5.setBackgroundResource(R.drawable.tab_normal);
			mainTab5.setTextColor(ColorUnChecked);
		}
	};

	/**
	 * 各个选项卡及海报数据下载完成后的handler。
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Such a message is dropped, so both lists keep their current contents.
			if (msg.arg1 == 1) {
				return;
			}
			@SuppressWarnings("unchecked")
			List<MainVideoInfo> resultList = (List<MainVideoInfo>) msg.obj;
			int tabType = msg.what;
			// Poster results (what 0) are always applied; tab results are applied only if that tab
			// is still selected.
			if (tabType == 0) {
				// Must run before clear, since it needs the old list to recycle bitmaps and delete
				// cached images of items missing from the new result.
				clearOldList(galaryList, resultList,
						SystemConst.MAIN_COVERFLOW_FILE);
				galaryList.clear();
				galaryList.addAll(resultList);
				galaryAdapter.notifyDataSetChanged();
			} else if (tabType == curType) {
				PadIndexTag tag = getTagFromIndex(tabType);
				if (tag != null) {
					// Per-tab cache directory, the same one gridAdapter.getView builds image paths
					// from.
					String filePath = new StringBuilder(
							SystemConst.LOCALCACHE_PATH).append(
							tag.getTitlecode()).append("/").toString();
					clearOldList(gridList, resultList, filePath);
					gridList.clear();
					gridList.addAll(resultList);
					gridAdapter.notifyDataSetChanged();
				}
			}

		}
	};

	/**
	 * 数据的handler，由imagepool直接回调通知数据处理。
	 */
	Handler imageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;
			// Grid image tasks carry the curType of when they were queued, so any nonzero type
			// refreshes the grid even if the tab has changed since.
			if (type == 0) {
				galaryAdapter.notifyDataSetChanged();
			} else {
				gridAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * 处理小翻页的显示。
	 * 
	 * @param pos
	 */
	private void updatePositionIndicaterView(int pos) {
		// Rebuilds one dot per poster on every selection; a negative position leaves the row
		// empty.
		positionIndicater.removeAllViews();
		if (pos < 0) {
			return;
		}
		int curSize = galaryList.size();
		for (int index = 0; index < curSize; ++index) {
			ImageView view = new ImageView(this);
			view.setBackgroundResource(R.drawable.indicater_normal);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			view.setLayoutParams(lp);
			positionIndicater.addView(view);
		}
		// Example: with 5 posters, position 7 marks dot 4.
		int i = pos >= curSize ? curSize - 1 : pos;
		AppUtil.setBackgroundResource(positionIndicater.getChildAt(i),
				R.drawable.indicater_checked, skinName, "indicater_checked.png");
	}

	/**
	 * 翻页轮播的adapter。
	 */
	private BaseAdapter galaryAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// A huge count makes the gallery look endless; positions are mapped back to posters by
			// modulo.
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = null;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new Gallery.LayoutParams(
						(mPixelX * 60) / 100, (mPixelY * 45) / 100));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				convertView = imageView;
			} else {
				imageView = (ImageView) convertView;
			}
			int size = galaryList.size();
			// With no posters the view is returned without an image being set.
			if (size != 0) {

				// Example: with 3 posters, the start position Integer.MAX_VALUE / 2 = 1073741823
				// gives 1073741823 % 3 = 0, the first poster.
				MainVideoInfo info = galaryList.get(
						position % galaryList.size());
				String path = new StringBuilder(SystemConst.MAIN_COVERFLOW_FILE)
						.append(info.getId()).append(".jpg").toString();
				File file = new File(path);
				Bitmap bitmap;
				// A cached file is decoded on the UI thread; otherwise the placeholder shows and a
				// type-0 download is queued, after which imageHandler rebinds the gallery.
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(path);
				} else {
					bitmap = getDefaultBitmap();
					ImageProcessTask imageTask = new ImageProcessTask(mContext,
							imageHandler, 0, path, info);
					pool.addTask(imageTask);
				}
				imageView.setImageBitmap(bitmap);
				((BitmapDrawable) imageView.getDrawable()).setAntiAlias(true);

			}

			return convertView;
		}
	};

	private Bitmap defaultBitmap;

	/**
	 * 读取本地缓存数据，并开始下载海报数据。
	 */
	private void initData() {
		// Cached posters are parsed first so the gallery has content before the download; the task
		// fetches the poster URL and is handed the cache file path.
		XMLParse.addMainVideoByFile(
				galaryList,
				new File(SystemConst.MAIN_COVERFLOW_FILE
						+ xmlName));
		DocumentProcessTask galaryDataTask = new DocumentProcessTask(mContext,
				SystemConst.MAIN_COVERFLOW_URL, mHandler, 0);
		galaryDataTask.execute(SystemConst.MAIN_COVERFLOW_FILE + xmlName);
		tags.clear();
		// Tags come only from the local cache here; nothing in this class downloads them.
		XMLParse.getPadIndexTags(
				tags,
				new StringBuilder(SystemConst.LOCALCACHE_PATH)
						.append("GetPadIndexTags.xml").toString());
	}

	/**
	 * 初始化轮播海报和选项卡列表，添加所有listener.
	 */
	private void initCoverFlow() {

		try {
			galary.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, (mPixelY * 40) / 100));
			galary.setAdapter(galaryAdapter);
			// Starting in the middle leaves about a billion items to scroll in each direction.
			galary.setSelection(Integer.MAX_VALUE / 2, false);
			galary.setAnimationDuration(1000);// 设置imageswitch转动的时间
			galary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Guards the modulo below against division by zero.
					if (galaryList.size() < 1)
						return;
					MainVideoInfo videoTemp = galaryList.get(
							position % galaryList.size());
					// Items without a URL do nothing when tapped.
					if (videoTemp.getUrl() != null
							&& !"".equals(videoTemp.getUrl()))
						MainActivity.this.mContext.startActivity(new Intent(
								MainActivity.this.mContext,
								CommonContentViewerActivity.class).putExtra(
								"URL", videoTemp.getUrl()));
				}
			});
			galary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int pos, long id) {
					if (galaryList.size() < 1) {
						updatePositionIndicaterView(-1);
					} else {
						updatePositionIndicaterView(pos
								% galaryList.size());
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The grid's count is gridList.size(), so the position is within range here.
					MainVideoInfo videoTemp = gridList.get(position);
					if (videoTemp.getUrl() != null
							&& !"".equals(videoTemp.getUrl()))
						MainActivity.this.mContext.startActivity(new Intent(
								MainActivity.this.mContext,
								CommonContentViewerActivity.class).putExtra(
								"URL", videoTemp.getUrl()));
				}
			});
			updatePositionIndicaterView(galaryList.size() / 2);
		} catch (Exception e) {
			LogUtil.e(TAG, "init coverflow error");
		}
	}

	/**
	 * 从传入数据的list中获取bitmap，没有的用默认图片代替。
	 */
	public Bitmap[] getBitmapFromList(List<MainVideoInfo> tempList) {
		// Builds one entry per item in list order, putting the shared placeholder wherever the
		// item has no bitmap.
		Bitmap[] bitmaps = new Bitmap[tempList.size()];
		int i = 0;
		for (MainVideoInfo info : tempList) {
			Bitmap bitmap = info.getBitmap();
			if (bitmap == null) {
				bitmap = getDefaultBitmap();
			}
			bitmaps[i] = bitmap;
			i++;
		}
		return bitmaps;
	}

	/**
	 * 返回默认海报图片。
	 * 
	 * @return
	 */
	private Bitmap getDefaultBitmap() {
		// Decoded and scaled once, then reused until onDestroy recycles it.
		if (defaultBitmap == null) {
			defaultBitmap = ZoomImageUtil.formatBitmap(BitmapFactory
					.decodeResource(getResources(), R.drawable.main_video_default));
		}
		return defaultBitmap;
	}

	/**
	 * Kept on each inflated cell via setTag so rebinding skips the findViewById calls.
	 */
	private class ViewHolder {
		ImageView iv;
		TextView tv;
	}

	private BaseAdapter gridAdapter = new BaseAdapter() {
		

		@Override
		public int getCount() {
			return gridList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.gridview_item,
						null);
				holder.iv = (ImageView) convertView.findViewById(R.id.ItemImage);
				holder.tv = (TextView) convertView.findViewById(R.id.ItemText);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position < gridList.size()) {
				// Cells are bound against the current tab's tag, which must be present while
				// gridList has items.
				PadIndexTag tag = getTagFromIndex(curType);
				MainVideoInfo video = gridList.get(position);
				String path = new StringBuilder(SystemConst.LOCALCACHE_PATH)
					.append(tag.getTitlecode()).append("/").append(video.getId())
					.append(".jpg").toString();
				File file = new File(path);
				Bitmap bitmap;
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(path);
				} else {
					bitmap = getDefaultBitmap();
					// Queued with curType so imageHandler rebinds the grid when the image is
					// saved.
					ImageProcessTask imageTask = new ImageProcessTask(mContext,
							imageHandler, curType, path, video);
					pool.addTask(imageTask);
				}
				holder.iv.setImageBitmap(bitmap);
				holder.tv.setText(video.getName());
			}
			return convertView;
		}
	};

	/**
	 * 更新并下载相关数据。
	 * @param type
	 */
	private void updateGridViewData(int type) {
		// Clears the grid, loads the tab's cached XML, and downloads fresh data only if the tag's
		// flag is unset. The request carries tagID, ps=9 and the session id when one exists;
		// results return to mHandler with what set to type. An empty slot (null tag) leaves the
		// grid empty.
		gridList.clear();
		PadIndexTag tag = getTagFromIndex(type);
		if (tag != null) {
			String path = SystemConst.LOCALCACHE_PATH + tag.getTitlecode() + "/"
					+ xmlName;
			XMLParse.addMainVideoByFile(gridList, new File(path));
			if (!tag.isFlag()) {
				StringBuffer sb = new StringBuffer(SystemConst.MAIN_VIDEO_URL);
				HttpRemoteRequest.appendAttrValue(sb, "tagID", tag.getId());
				HttpRemoteRequest.appendAttrValue(sb, "ps", "9");
				String sessionid = SessionManage.getSessionId();
				if (sessionid != null && !"".equals(sessionid)) {
					HttpRemoteRequest
							.appendAttrValue(sb, "sessionid", sessionid);
				}
				DocumentProcessTask newestVideoTask = new DocumentProcessTask(
						mContext, sb.toString(), mHandler, type);
				newestVideoTask.execute(path);
				// Set right after starting, so later taps on this tab reuse the cache until
				// initTabBar resets the flag, whether or not the download succeeds.
				tag.setFlag(true);

			}
		}
	}

	/**
	 * 将old和new进行比较，看old中没有的需要清理掉缓存的海报。
	 * @param oldList
	 * @param newList   已经集合好了。
	 * @param filePath   用来找到所有对应的需要删除的list，直接去删缓存就行了。
	 */
	public void clearOldList(List<MainVideoInfo> oldList,
			List<MainVideoInfo> newList, String filePath) {
		// Items are matched by id; a null newList counts every old item as gone, so all their
		// bitmaps and files are removed.
		if (oldList == null) {
			return;
		}
		for (MainVideoInfo oldInfo : oldList) {
			boolean isContain = false;
			if (newList != null) {
				for (MainVideoInfo newInfo : newList) {
					if (newInfo.getId().equals(oldInfo.getId())) {
						isContain = true;
						break;
					}
				}
			}
			if (!isContain) {
				Bitmap bitmap = oldInfo.getBitmap();
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				File file = new File(filePath + oldInfo.getId()
						+ "."
						+ oldInfo.getImageExt());
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Returns the tag stored on that slot's view, or null for an empty slot or a type outside 1–5,
	 * such as the poster type 0.
	 */
	private PadIndexTag getTagFromIndex(int type) {
		PadIndexTag tag = null;
		switch (type) {
		case 1:
			tag = (PadIndexTag) mainTab1.getTag();
			break;
		case 2:
			tag = (PadIndexTag) mainTab2.getTag();
			break;
		case 3:
			tag = (PadIndexTag) mainTab3.getTag();
			break;
		case 4:
			tag = (PadIndexTag) mainTab4.getTag();
			break;
		case 5:
			tag = (PadIndexTag) mainTab5.getTag();
			break;
		default:
			break;
		}
		return tag;
	}

	/**
	 * Only the selected tab uses a skinned drawable; the others use plain tab_normal, so only that
	 * one is reapplied.
	 */
	public void changeSkin(String skinName) {
		if (curType == 1) {
			AppUtil.setBackgroundResource(mainTab1, R.drawable.tab_press,
					skinName, "tab_press.png");
		} else if (curType == 2) {
			AppUtil.setBackgroundResource(mainTab2, R.drawable.tab_press,
					skinName, "tab_press.png");
		} else if (curType == 3) {
			AppUtil.setBackgroundResource(mainTab3, R.drawable.tab_press,
					skinName, "tab_press.png");
		} else if (curType == 4) {
			AppUtil.setBackgroundResource(mainTab4, R.drawable.tab_press,
					skinName, "tab_press.png");
		} else if (curType == 5) {
			AppUtil.setBackgroundResource(mainTab5, R.drawable.tab_press,
					skinName, "tab_press.png");
		}
	}
}
