package com.nd.net.netengine;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's HTTP client. netPostGetData POSTs a body on a worker thread and returns the
 * transfer's id at once; the events come later on the MessageHandler's thread:
 * onBuildConnect(id, 0) when the connection stands, then exactly one of onProcessComplete (the
 * answer's body is in the BufferData) and onProcessError. A connection that cannot be made ends
 * the transfer with onBuildConnect(id, 1) alone.
 */
public class CNetHttpTransfer {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private static CNetHttpTransfer instance;

	/** One transfer; it is also the token of its messages in the MessageHandler's queue. */
	static class Transfer {
		final int id;
		final MessageHandler handler;
		HttpURLConnection connection;
		boolean cancelled;
		Exception error;

		Transfer(int id, MessageHandler handler) {
			this.id = id;
			this.handler = handler;
		}
	}

	private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "CNetHttpTransfer");
		t.setDaemon(true);
		return t;
	});
	private final AtomicInteger lastId = new AtomicInteger();
	/** the transfers whose last event has not been handled yet */
	private final Map<Integer, Transfer> running = new ConcurrentHashMap<Integer, Transfer>();
	private volatile boolean cacheHeaderFields = true;

	public static synchronized CNetHttpTransfer getInstance() {
		if (instance == null) {
			instance = new CNetHttpTransfer();
		}
		return instance;
	}

	/** Whether the connections may answer from and fill the HTTP cache. */
	public void setCacheHeaderFields(boolean cache) {
		cacheHeaderFields = cache;
	}

	/**
	 * Posts body to url and returns the transfer's id (from 1 up). extra and context are not
	 * used: every caller passes null for extra.
	 */
	public int netPostGetData(final String url, final byte[] body, final BufferData out, Object extra,
			MessageHandler handler, Context context) {
		final Transfer t = new Transfer(lastId.incrementAndGet(), handler);
		running.put(t.id, t);
		workers.execute(new Runnable() {
			public void run() {
				post(t, url, body, out);
			}
		});
		return t.id;
	}

	/**
	 * Stops a transfer whose last event has not been handled: it reports nothing more. For a
	 * finished id (as inside its onProcessComplete) it does nothing, and its BufferData keeps the
	 * answer.
	 */
	public void netCancelTransfer(int id, MessageHandler handler) {
		Transfer t = running.remove(id);
		if (t == null) {
			return;
		}
		HttpURLConnection connection;
		synchronized (t) {
			t.cancelled = true;
			connection = t.connection;
		}
		t.handler.removeCallbacksAndMessages(t);
		if (connection != null) {
			connection.disconnect();
		}
	}

	void finished(Transfer t) {
		running.remove(t.id);
	}

	private void post(Transfer t, String url, byte[] body, BufferData out) {
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setUseCaches(cacheHeaderFields);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			connection.setDoOutput(true);
			connection.setFixedLengthStreamingMode(body.length);
			synchronized (t) {
				if (t.cancelled) {
					return;
				}
				t.connection = connection;
			}
			connection.connect();
		} catch (IOException e) {
			send(t, MessageHandler.BUILD_CONNECT, 1, e);
			return;
		}
		send(t, MessageHandler.BUILD_CONNECT, 0, null);

		int error = 1;
		try {
			OutputStream os = connection.getOutputStream();
			os.write(body);
			os.close();
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				error = status;
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				answer.write(buf, 0, n);
			}
			in.close();
			out.setByteBuffer(answer.toByteArray());
			send(t, MessageHandler.PROCESS_COMPLETE, 0, null);
		} catch (IOException e) {
			send(t, MessageHandler.PROCESS_ERROR, error, e);
		} finally {
			connection.disconnect();
		}
	}

	private void send(Transfer t, int what, int arg, Exception e) {
		synchronized (t) {
			if (t.cancelled) {
				return;
			}
			if (e != null) {
				t.error = e;
			}
			t.handler.sendMessage(t.handler.obtainMessage(what, t.id, arg, t));
		}
	}
}
