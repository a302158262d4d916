/*
 * Keeps a process-wide, ordered task list in static fields that outlive the service object. Tasks
 * are loaded lazily from the XML list file, added or removed by static calls, and saved back after
 * each change. schedule() starts READY tasks in list order until SystemConst.DOWNLOAD_COUNT are
 * running, but only while a service instance exists. FileFetch threads report through
 * onFetchProgress and onFetchStateChanged, which update notifications, listeners and callbacks and
 * then schedule again. A Wi-Fi lock is held while a task runs.
 */
package com.nd.android.pad.player.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Xml;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.bean.ItemType;
import com.nd.android.pad.player.download.FileFetch;
import com.nd.android.pad.player.download.FileFetchBean;
import com.nd.android.pad.player.downloadRes.DownloadNotification;
import com.nd.android.pad.player.util.comparable.OrderComparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * 视频下载服务：按顺序排队下载，同时下载SystemConst.DOWNLOAD_COUNT个任务，
 * 下载列表保存在SystemConst.DOWNLOADLIST_PATH，重启后继续
 */
public class CommonDownloadService extends Service {

	public static final String TAG = "CommonDownloadService";

	/**
	 * 有任务在下载时为true
	 */
	public static boolean startWatcher = false;

	/**
	 * Copy-on-write, so loops here and in listeners walk a snapshot and never throw
	 * ConcurrentModificationException while download threads add or remove tasks.
	 */
	private static final List<FileFetch> downloadList = new CopyOnWriteArrayList<FileFetch>();
	private static final List<Handler> listeners = new CopyOnWriteArrayList<Handler>();
	/**
	 * True once the file has been read, until onDestroy resets it; saveDownloadList also checks
	 * it.
	 */
	private static boolean listLoaded = false;
	/**
	 * Non-null only between onCreate and onDestroy; schedule() does nothing without it.
	 */
	private static CommonDownloadService instance = null;
	private static Context appContext = null;
	private static WifiManager.WifiLock wifiLock = null;

	/**
	 * 下载结束的回调，code为0时file为下载好的文件
	 */
	public interface DownloadCallback {
		void onDownloadFinish(int code, File file);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		synchronized (CommonDownloadService.class) {
			instance = this;
		}
		loadDownloadList();
		// what 1 tells listeners that the list may have changed after loading.
		notifyDownloadListener(1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		schedule();
		// START_STICKY lets the system recreate a killed service, and onCreate then reloads the
		// list so that queued tasks continue.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		synchronized (CommonDownloadService.class) {
			instance = null;
		}
		// 正在下载的任务停下，下次启动服务时继续
		for (FileFetch fetch : downloadList) {
			// Only tasks past READY and still in the 0-50 range have a thread; READY ones stay
			// queued.
			if (fetch.getFinalState() > FileFetch.STATE_READY && fetch.isRun())
				fetch.stopDownload(FileFetch.STATE_BE_STOP);
		}
		saveDownloadList();
		retSetWifiPolicy(true);
		synchronized (CommonDownloadService.class) {
			// With the list cleared and listLoaded false, the next access reloads the file just
			// saved.
			downloadList.clear();
			listLoaded = false;
			startWatcher = false;
		}
		super.onDestroy();
	}

	/**
	 * 加入下载任务
	 */
	public static void addDownloadTask(Context ctx, FileFetchBean bean, DownloadCallback callBack, boolean startNow) {
		appContext = ctx.getApplicationContext();
		synchronized (CommonDownloadService.class) {
			loadDownloadList();
			// A resId already in the list is ignored, so a second add keeps the first task and its
			// callback.
			if (getFileFetchBeanByResId(bean.getResId()) != null)
				return;
			long albumOrder = -1;
			long fetchOrder = -1;
			for (FileFetch fetch : downloadList) {
				FileFetchBean info = fetch.getFetchInfo();
				fetchOrder = Math.max(fetchOrder, info.getFetchOrder());
				// A task of the same album (cname, where null matches null) lends its albumOrder;
				// when several match, the last one in the list wins.
				if (TextUtils.equals(info.getCname(), bean.getCname()))
					albumOrder = info.getAlbumOrder();
			}
			// New album: one past the highest order. Example: albums 0 and 2 in the list give 3,
			// and an empty list gives -1 + 1 = 0, as does fetchOrder.
			if (albumOrder == -1) {
				for (FileFetch fetch : downloadList)
					albumOrder = Math.max(albumOrder, fetch.getFetchInfo().getAlbumOrder());
				albumOrder++;
			}
			bean.setAlbumOrder(albumOrder);
			bean.setFetchOrder(fetchOrder + 1);
			// With startNow false the task is queued paused, so schedule() skips it until
			// startDownload.
			downloadList.add(new FileFetch(bean, startNow ? FileFetch.STATE_READY : FileFetch.STATE_PAUSE, callBack));
			Collections.sort(downloadList, new OrderComparator());
			saveDownloadList();
		}
		notifyDownloadListener(1);
		// A new service runs onCreate and onStartCommand, which schedules; a running one is
		// scheduled directly.
		if (instance == null)
			ctx.startService(new Intent(ctx, CommonDownloadService.class));
		else
			schedule();
	}

	/**
	 * 开始（排队）下载
	 */
	public static void startDownload(FileFetch fetch) {
		// Already queued or running (0-50), so there is nothing to do.
		if (fetch.isRun())
			return;
		fetch.setFinalState(FileFetch.STATE_READY);
		saveDownloadList();
		notifyDownloadListener(0);
		// With no service and no appContext, schedule() returns at once and the task stays READY
		// until a later schedule.
		if (instance == null && appContext != null)
			appContext.startService(new Intent(appContext, CommonDownloadService.class));
		else
			schedule();
	}

	/**
	 * 删除下载任务和它的临时文件
	 */
	public static void removeDownloadingFileFetch(FileFetch fetch) {
		downloadList.remove(fetch);
		// A running task is saved and announced by the onFetchStateChanged that stopDownload
		// triggers. Removing it first keeps it out of that save.
		if (fetch.isRun()) {
			fetch.stopDownload();
		} else {
			saveDownloadList();
			notifyDownloadListener(1);
		}
		// Only the temp file is deleted; a finished target file stays.
		fetch.getFetchInfo().getTempFile().delete();
	}

	/**
	 * 下载列表，按专辑顺序、下载顺序排列
	 */
	public static List<FileFetch> getObserveDownloadTaskList() {
		loadDownloadList();
		// Returns the live list, not a copy, so callers see later changes.
		return downloadList;
	}

	public static FileFetch getFileFetchBeanByResId(String resId) {
		loadDownloadList();
		for (FileFetch fetch : downloadList) {
			if (TextUtils.equals(fetch.getFetchInfo().getResId(), resId))
				return fetch;
		}
		return null;
	}

	/**
	 * Changes only the key; reSortDownloadList reorders and saves.
	 */
	public static void setDownloadListFetchOrder(String resId, int order) {
		FileFetch fetch = getFileFetchBeanByResId(resId);
		if (fetch != null)
			fetch.getFetchInfo().setFetchOrder(order);
	}

	/**
	 * 按新的顺序排列并保存
	 */
	public static void reSortDownloadList() {
		synchronized (CommonDownloadService.class) {
			Collections.sort(downloadList, new OrderComparator());
			saveDownloadList();
		}
		notifyDownloadListener(1);
	}

	/**
	 * 下载时保持wifi不休眠，reset为true时恢复
	 */
	public static synchronized void retSetWifiPolicy(boolean reset) {
		if (reset) {
			if (wifiLock != null && wifiLock.isHeld())
				wifiLock.release();
			return;
		}
		// The lock is made once and is not reference-counted, so one release frees it after any
		// number of acquires.
		if (wifiLock == null && appContext != null) {
			WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager == null)
				return;
			wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, TAG);
			wifiLock.setReferenceCounted(false);
		}
		if (wifiLock != null && !wifiLock.isHeld())
			wifiLock.acquire();
	}

	/**
	 * 注册下载状态的监听，任务进度变化时发what 0，任务或列表变化时发what 1
	 */
	public static void registeDownloadListener(Handler handler) {
		if (!listeners.contains(handler))
			listeners.add(handler);
	}

	public static void unregisteDownloadListener(Handler handler) {
		listeners.remove(handler);
	}

	private static void notifyDownloadListener(int what) {
		// Messages carry only what, so receivers re-read the list or task state themselves.
		for (Handler handler : listeners)
			handler.sendEmptyMessage(what);
	}

	/**
	 * 下载中的进度变化
	 */
	public static void onFetchProgress(FileFetch fetch) {
		notifyDownloadListener(0);
		Context ctx = appContext;
		FileFetchBean info = fetch.getFetchInfo();
		// The notification is shown only in STATE_DOWNLOAD; connect and reconnect changes reach
		// listeners only.
		if (ctx != null && fetch.getFinalState() == FileFetch.STATE_DOWNLOAD) {
			// Example: 30 MB of 120 MB gives 25. The product is a long, so large files do not
			// overflow before the division; an unknown size shows 0.
			int progress = info.getFileSize() > 0 ? (int) (info.getLoadingSize() * 100L / info.getFileSize()) : 0;
			DownloadNotification.downloadLocalVideoNotification(ctx, R.string.app_name, progress, info.getResName());
		}
	}

	/**
	 * 任务完成、失败或停止
	 */
	public static void onFetchStateChanged(FileFetch fetch) {
		int state = fetch.getFinalState();
		Context ctx = appContext;
		FileFetchBean info = fetch.getFetchInfo();
		if (state == FileFetch.STATE_SUCCESS) {
			// A finished task leaves the list before the save, so it is not restored on the next
			// start.
			downloadList.remove(fetch);
			if (ctx != null)
				DownloadNotification.downloadCompletedNotification(ctx, R.string.app_name, info.getResName());
		} else if (state == FileFetch.STATE_PAUSE || state == FileFetch.STATE_BE_STOP) {
			if (ctx != null)
				((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.app_name);
		} else if (!fetch.isRun() && ctx != null) {
			// 出错停止
			DownloadNotification.downloadFailedNotification(ctx, R.string.app_name, info.getResName());
		}
		saveDownloadList();
		notifyDownloadListener(1);
		DownloadCallback callBack = fetch.getCallBack();
		// Success passes code 0 and the file; an error passes its state and null; pause and
		// service stop pass nothing. Tasks loaded from the file have no callback.
		if (callBack != null && state == FileFetch.STATE_SUCCESS)
			callBack.onDownloadFinish(0, info.getFile());
		else if (callBack != null && state != FileFetch.STATE_PAUSE && state != FileFetch.STATE_BE_STOP && !fetch.isRun())
			callBack.onDownloadFinish(state, null);
		// The finished task no longer counts as running, so its slot goes to the next READY task.
		schedule();
	}

	/**
	 * 空出位置时按列表顺序开始排队的任务
	 */
	private static void schedule() {
		synchronized (CommonDownloadService.class) {
			if (instance == null)
				return;
			int running = 0;
			for (FileFetch fetch : downloadList) {
				// Counts states 1-50; READY (0) is only queued.
				if (fetch.getFinalState() > FileFetch.STATE_READY && fetch.isRun())
					running++;
			}
			for (FileFetch fetch : downloadList) {
				if (running >= SystemConst.DOWNLOAD_COUNT)
					break;
				// List order, as sorted by OrderComparator, decides which READY task starts first.
				if (fetch.getFinalState() == FileFetch.STATE_READY) {
					fetch.start();
					running++;
				}
			}
			startWatcher = running > 0;
		}
		retSetWifiPolicy(!startWatcher);
	}

	/**
	 * 读入保存的下载列表，下载中或被服务停下的任务重新排队
	 */
	private static synchronized void loadDownloadList() {
		if (listLoaded)
			return;
		// Set before reading, so a missing or unreadable file is not tried again and the list
		// starts empty.
		listLoaded = true;
		File file = new File(SystemConst.DOWNLOADLIST_PATH);
		if (!file.isFile())
			return;
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
			NodeList items = doc.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				// A missing cname element stands for null, which saveDownloadList writes by
				// leaving the element out.
				String cname = item.getElementsByTagName("cname").getLength() == 0 ? null : getText(item, "cname");
				FileFetchBean bean = new FileFetchBean(getText(item, "resId"), getText(item, "resName"),
						getText(item, "url"), ItemType.valueOf(getText(item, "itemType")), cname, getText(item, "topicId"));
				bean.setFileSize(Long.parseLong(getText(item, "fileSize")));
				bean.setAlbumOrder(Long.parseLong(getText(item, "albumOrder")));
				bean.setFetchOrder(Long.parseLong(getText(item, "fetchOrder")));
				int state = Integer.parseInt(getText(item, "state"));
				// Tasks that were queued or running, or stopped by the service, come back READY;
				// paused and failed ones keep their state.
				if (FileFetch.isDownloadingStatus(state) || state == FileFetch.STATE_BE_STOP)
					state = FileFetch.STATE_READY;
				downloadList.add(new FileFetch(bean, state, null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String getText(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	private static synchronized void saveDownloadList() {
		// 服务退出后列表已清空，不能覆盖保存的列表
		if (!listLoaded)
			return;
		File file = new File(SystemConst.DOWNLOADLIST_PATH);
		// Writes a temp file and renames it over the list, so a failed write leaves the previous
		// file in place.
		File temp = new File(SystemConst.DOWNLOADLIST_PATH + ".temp");
		FileOutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			out = new FileOutputStream(temp);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(out, "utf-8");
			serializer.startDocument("utf-8", true);
			serializer.startTag(null, "downloadlist");
			for (FileFetch fetch : downloadList) {
				FileFetchBean bean = fetch.getFetchInfo();
				serializer.startTag(null, "item");
				writeTag(serializer, "resId", bean.getResId());
				writeTag(serializer, "resName", bean.getResName());
				writeTag(serializer, "url", bean.getUrl());
				// Stored by enum name and read back with ItemType.valueOf.
				writeTag(serializer, "itemType", bean.getItemType().name());
				if (bean.getCname() != null)
					writeTag(serializer, "cname", bean.getCname());
				writeTag(serializer, "topicId", bean.getTopicId());
				writeTag(serializer, "fileSize", String.valueOf(bean.getFileSize()));
				writeTag(serializer, "albumOrder", String.valueOf(bean.getAlbumOrder()));
				writeTag(serializer, "fetchOrder", String.valueOf(bean.getFetchOrder()));
				writeTag(serializer, "state", String.valueOf(fetch.getFinalState()));
				serializer.endTag(null, "item");
			}
			serializer.endTag(null, "downloadlist");
			serializer.endDocument();
			out.close();
			out = null;
			temp.renameTo(file);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}

	private static void writeTag(XmlSerializer serializer, String tag, String value) throws IOException {
		serializer.startTag(null, tag);
		// A null value is written as an empty element.
		serializer.text(value == null ? "" : value);
		serializer.endTag(null, tag);
	}
}
