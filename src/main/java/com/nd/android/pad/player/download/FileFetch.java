/*
 * Runs one download task. start() bumps runId and spawns a thread that first joins the previous
 * one; download() then repeats transfer() attempts, retrying network errors with a pause between
 * them. Each attempt resumes from the temp file's length with a Range request and renames the temp
 * file to the target on success. stopDownload() bumps runId and disconnects the open connection.
 * Every thread compares its own id with runId and exits once they differ, without touching
 * finalState. Progress and end states are reported to CommonDownloadService.
 */
package com.nd.android.pad.player.download;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.service.CommonDownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 一个下载任务：每次开始下载时起一个线程，断点续传到临时文件，完成后改名为目标文件
 */
public class FileFetch {

	// 0-5：排队或下载中
	public static final int STATE_READY = 0;
	public static final int STATE_START = 1;
	public static final int STATE_CONNECT = 2;
	public static final int STATE_DOWNLOAD = 3;
	public static final int STATE_RECONNECT = 4;
	public static final int STATE_SUCCESS = 5;
	// 51-59：停止，51为暂停，其余为停止的原因
	public static final int STATE_PAUSE = 51;
	public static final int STATE_TIMEOUT = 52;
	public static final int STATE_RECONNECT_FAIL = 53;
	public static final int STATE_NO_SPACE = 54;
	public static final int STATE_UNKNOWN_ERROR = 55;
	public static final int STATE_BE_STOP = 56;
	public static final int STATE_LENGTH_ERROR = 57;
	public static final int STATE_FILE_ERROR = 58;
	public static final int STATE_GET_ERROR = 59;

	// 网络错误，可以重连
	private static final int NETWORK_ERROR = -1;

	/**
	 * Indexed directly by states 0-5, so its order must match the run constants above.
	 */
	private static final int[] RUN_TIPS = { R.string.download_status_ready, R.string.download_status_start,
			R.string.download_status_connect, R.string.download_status_download, R.string.download_status_reconnect,
			R.string.download_status_success };
	/**
	 * Indexed by state minus STATE_PAUSE, so the order must match 51-59.
	 */
	private static final int[] STOP_TIPS = { R.string.download_status_pause, R.string.download_status_timeout,
			R.string.download_status_reconnect_fail, R.string.download_status_no_space,
			R.string.download_status_unknown_error, R.string.download_status_bestop,
			R.string.download_status_length_error, R.string.download_status_file_error,
			R.string.download_status_get_error };

	private final FileFetchBean fetchInfo;
	private final CommonDownloadService.DownloadCallback callBack;
	/**
	 * Volatile so that the service's threads see the latest value without taking this object's
	 * lock.
	 */
	private volatile int finalState;
	// 每次开始或停止加一，旧线程据此得知自己已被停止
	private volatile int runId = 0;
	/**
	 * Last thread started; the next start() joins it before downloading.
	 */
	private Thread thread;
	private volatile HttpURLConnection connection;
	/**
	 * Whether the latest network error was a socket timeout. Once retries run out it picks
	 * STATE_TIMEOUT over STATE_RECONNECT_FAIL.
	 */
	private boolean lastTimeout;

	public FileFetch(FileFetchBean fetchInfo, int state, CommonDownloadService.DownloadCallback callBack) {
		this.fetchInfo = fetchInfo;
		this.finalState = state;
		this.callBack = callBack;
	}

	/**
	 * 状态对应的提示文字
	 */
	public static int getStatusTip(int state) {
		// Example: state 3 gives download_status_download, and 52 gives STOP_TIPS[1], the timeout
		// tip. States 6-50 or above 59 fall through to the unknown-error tip.
		if (state >= STATE_READY && state < RUN_TIPS.length)
			return RUN_TIPS[state];
		if (state >= STATE_PAUSE && state < STATE_PAUSE + STOP_TIPS.length)
			return STOP_TIPS[state - STATE_PAUSE];
		return R.string.download_status_unknown_error;
	}

	/**
	 * 排队或下载中
	 */
	public static boolean isDownloadingStatus(int state) {
		// Covers 0-50, so STATE_SUCCESS (5) also counts as running here.
		return state >= STATE_READY && state < STATE_PAUSE;
	}

	public FileFetchBean getFetchInfo() {
		return fetchInfo;
	}

	public int getFinalState() {
		return finalState;
	}

	public void setFinalState(int finalState) {
		this.finalState = finalState;
	}

	public CommonDownloadService.DownloadCallback getCallBack() {
		return callBack;
	}

	public boolean isRun() {
		return isDownloadingStatus(finalState);
	}

	/**
	 * 暂停下载
	 */
	public void stopDownload() {
		stopDownload(STATE_PAUSE);
	}

	public void stopDownload(int state) {
		// The lock orders this with start() and setState(): after runId++, no older thread can
		// write finalState.
		synchronized (this) {
			runId++;
			finalState = state;
			HttpURLConnection conn = connection;
			// Disconnecting ends a blocking read with an IOException. transfer() then returns
			// NETWORK_ERROR, and download() sees stopped(id) and exits.
			if (conn != null)
				conn.disconnect();
		}
		fetchInfo.setSpeed(0);
		CommonDownloadService.onFetchStateChanged(this);
	}

	/**
	 * 起线程下载，由下载服务调用
	 */
	public synchronized void start() {
		// The new id makes any older thread's stopped() true, so that thread stops writing state.
		final int id = ++runId;
		final Thread previous = thread;
		finalState = STATE_START;
		thread = new Thread("FileFetch-" + fetchInfo.getResId()) {
			public void run() {
				// 等上一次下载的线程退出，两个线程不能同时写临时文件
				if (previous != null) {
					try {
						previous.join();
					} catch (InterruptedException e) {
						return;
					}
				}
				download(id);
			}
		};
		thread.start();
	}

	private boolean stopped(int id) {
		return runId != id;
	}

	/**
	 * Drops the change once this run is stopped, so a stale thread cannot overwrite PAUSE or a
	 * newer run's state. The callback runs outside the lock.
	 */
	private void setState(int id, int state) {
		synchronized (this) {
			if (stopped(id))
				return;
			finalState = state;
		}
		CommonDownloadService.onFetchProgress(this);
	}

	private void download(int id) {
		int retry = 0;
		int endState;
		while (true) {
			setState(id, STATE_CONNECT);
			// Bytes held before this attempt, used to tell whether it made progress.
			long before = fetchInfo.getLoadingSize();
			int result = transfer(id);
			if (stopped(id))
				return;
			if (result != NETWORK_ERROR) {
				endState = result;
				break;
			}
			// 有进展则重新计数
			if (fetchInfo.getLoadingSize() > before)
				retry = 0;
			// If CONNETION_TIMES were 3, three attempts in a row that add no bytes would end the
			// task. An attempt that did add bytes restarts the count at 1.
			if (++retry >= SystemConst.CONNETION_TIMES) {
				endState = lastTimeout ? STATE_TIMEOUT : STATE_RECONNECT_FAIL;
				break;
			}
			setState(id, STATE_RECONNECT);
			try {
				Thread.sleep(SystemConst.CONNETION_INTERVAL);
			} catch (InterruptedException e) {
				// 被停止时由下面的检查退出
			}
			if (stopped(id))
				return;
		}
		// Final check under the lock: a stop that raced the last attempt keeps its own state.
		synchronized (this) {
			if (stopped(id))
				return;
			finalState = endState;
		}
		fetchInfo.setSpeed(0);
		CommonDownloadService.onFetchStateChanged(this);
	}

	/**
	 * 下载一次，返回结束的状态，网络错误时返回NETWORK_ERROR
	 */
	private int transfer(int id) {
		File temp = fetchInfo.getTempFile();
		// Existing temp bytes are the resume offset; 0 means a fresh download.
		long offset = temp.length();
		HttpURLConnection conn = null;
		InputStream in = null;
		RandomAccessFile out = null;
		try {
			conn = (HttpURLConnection) new URL(fetchInfo.getUrl()).openConnection();
			synchronized (this) {
				// Publishing the connection under the lock lets stopDownload disconnect it. A stop
				// already made returns before the request is sent.
				if (stopped(id))
					return STATE_PAUSE;
				connection = conn;
			}
			conn.setConnectTimeout(SystemConst.CONNECTION_TIMEOUT);
			conn.setReadTimeout(SystemConst.CONNECTION_TIMEOUT);
			if (offset > 0)
				conn.setRequestProperty("Range", "bytes=" + offset + "-");
			int code = conn.getResponseCode();
			// A 200 reply to a Range request carries the whole file, so writing restarts at byte
			// 0.
			if (code == HttpURLConnection.HTTP_OK)
				offset = 0; // 不支持续传，从头下载
			else if (code != HttpURLConnection.HTTP_PARTIAL)
				return STATE_GET_ERROR;

			long length = conn.getContentLengthLong();
			// Example: 1000 bytes on disk and a Content-Length of 4000 give a total of 5000. An
			// unknown length (-1) leaves the total at -1, which skips the size and space checks.
			long total = length < 0 ? -1 : offset + length;
			if (total > 0) {
				fetchInfo.setFileSize(total);
				// Only the bytes still to come must fit in the directory's usable space.
				if (total - offset > new File(fetchInfo.getFileDir()).getUsableSpace())
					return STATE_NO_SPACE;
			}
			try {
				out = new RandomAccessFile(temp, "rw");
				// setLength drops any bytes past the offset, which matters when a 200 reply reset
				// the offset to 0.
				out.setLength(offset);
				out.seek(offset);
			} catch (IOException e) {
				return STATE_FILE_ERROR;
			}
			in = conn.getInputStream();
			long loaded = offset;
			fetchInfo.setLoadingSize(loaded);
			setState(id, STATE_DOWNLOAD);

			byte[] buf = new byte[8192];
			long markTime = System.currentTimeMillis();
			long markSize = loaded;
			int n;
			while ((n = in.read(buf)) != -1) {
				if (stopped(id))
					return STATE_PAUSE;
				try {
					out.write(buf, 0, n);
				} catch (IOException e) {
					return STATE_FILE_ERROR;
				}
				loaded += n;
				fetchInfo.setLoadingSize(loaded);
				long now = System.currentTimeMillis();
				// Speed is updated about once a second. For example, 524288 bytes in 1024 ms gives
				// 512000 bytes per second.
				if (now - markTime >= 1000) {
					fetchInfo.setSpeed((loaded - markSize) * 1000 / (now - markTime));
					markTime = now;
					markSize = loaded;
					CommonDownloadService.onFetchProgress(this);
				}
			}
			// Checked only when the length was known; a body of the wrong size ends the task with
			// no retry.
			if (total > 0 && loaded != total)
				return STATE_LENGTH_ERROR;
			fetchInfo.setFileSize(loaded);
			// Closed before renameTo so that every byte is in the file before it takes the target
			// name.
			out.close();
			out = null;
			if (!temp.renameTo(fetchInfo.getFile()))
				return STATE_FILE_ERROR;
			return STATE_SUCCESS;
		} catch (SocketTimeoutException e) {
			// Timeouts and other I/O errors are both retried; the flag only picks the final stop
			// reason.
			lastTimeout = true;
			return NETWORK_ERROR;
		} catch (IOException e) {
			lastTimeout = false;
			return NETWORK_ERROR;
		} catch (Exception e) {
			// Exceptions other than I/O errors end the task without a retry.
			return STATE_UNKNOWN_ERROR;
		} finally {
			// Clears the published connection so that a later stop has nothing to disconnect.
			connection = null;
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				// 关闭失败不影响结果
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
