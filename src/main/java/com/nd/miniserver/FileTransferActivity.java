package com.nd.miniserver;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pad.player.R;
import com.nd.android.pad.player.SystemConst;
import com.nd.android.pad.player.util.StringUtil;
import com.nd.android.pad.player.util.TheUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 无线传输：视频管理的第五个标签页。
 * <p>
 * While the screen exists it serves a page with an upload form over HTTP on PORT (or any free port
 * when that one is taken); a browser on a computer in the same network opens the address shown and
 * uploads video files, which land in SystemConst.LOCALVIDEO_PATH (the folder the downloaded screen
 * lists as uploaded from a PC). The files received are listed under the address.
 */
public class FileTransferActivity extends Activity {
	public static final int PORT = 8080;

	private ServerSocket mServer;
	private TextView mUrlView;
	private ArrayAdapter<String> mArrivedAdapter;
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_transfer);
		mUrlView = (TextView) findViewById(R.id.url_show_textview);
		mArrivedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.listview)).setAdapter(mArrivedAdapter);
		startServer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mServer != null)
				mServer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startServer() {
		try {
			try {
				mServer = new ServerSocket(PORT);
			} catch (IOException e) {
				mServer = new ServerSocket(0);
			}
		} catch (IOException e) {
			mUrlView.setText(R.string.miniserver_fail);
			return;
		}
		mUrlView.setText("http://" + getLocalAddress() + ":" + mServer.getLocalPort() + "/");
		Thread accept = new Thread(new Runnable() {
			public void run() {
				// Ends when onDestroy closes the server socket.
				while (true) {
					final Socket socket;
					try {
						socket = mServer.accept();
					} catch (IOException e) {
						return;
					}
					new Thread(new Runnable() {
						public void run() {
							serve(socket);
						}
					}).start();
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	/** The device's IPv4 address in its network (the first interface that is up), else loopback. */
	private static String getLocalAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.isUp() || ni.isLoopback())
					continue;
				for (InetAddress address : Collections.list(ni.getInetAddresses()))
					if (address instanceof Inet4Address)
						return address.getHostAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	/**
	 * One request: a multipart/form-data POST is an upload; anything else gets the page with the
	 * form. The connection is closed after the answer.
	 */
	private void serve(Socket socket) {
		try {
			InputStream in = new BufferedInputStream(socket.getInputStream());
			String requestLine = readLine(in);
			String contentType = "";
			String line;
			while ((line = readLine(in)) != null && line.length() > 0) {
				if (line.toLowerCase(Locale.US).startsWith("content-type:"))
					contentType = line.substring("content-type:".length()).trim();
			}
			String message = "";
			int boundaryAt = contentType.indexOf("boundary=");
			if (requestLine != null && requestLine.startsWith("POST ")
					&& contentType.toLowerCase(Locale.US).startsWith("multipart/form-data") && boundaryAt >= 0) {
				String boundary = contentType.substring(boundaryAt + "boundary=".length()).replace("\"", "");
				message = receive(in, boundary);
			}
			byte[] page = page(message).getBytes("UTF-8");
			OutputStream out = socket.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.length
					+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
			out.write(page);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Saves each file part whose name is a supported video into LOCALVIDEO_PATH (under a ".part" name
	 * until it is complete) and answers a line naming the files received and those refused.
	 */
	private String receive(InputStream in, String boundary) throws IOException {
		byte[] delimiter = ("\r\n--" + boundary).getBytes("UTF-8");
		List<String> received = new ArrayList<String>();
		List<String> refused = new ArrayList<String>();
		String line;
		while ((line = readLine(in)) != null && !line.equals("--" + boundary))
			;
		// after each delimiter: a line end and the next part, or "--" at the end of the body
		while (line != null && !line.startsWith("--" + boundary + "--")) {
			String name = null;
			while ((line = readLine(in)) != null && line.length() > 0) {
				int at = line.indexOf("filename=\"");
				if (line.toLowerCase(Locale.US).startsWith("content-disposition:") && at >= 0)
					name = line.substring(at + "filename=\"".length(), line.lastIndexOf('"'));
			}
			if (name != null)
				name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
			if (name == null || name.length() == 0) {
				copyUntil(in, delimiter, null);
			} else if (!TheUtility.isSupportFile(name)) {
				copyUntil(in, delimiter, null);
				refused.add(name);
			} else {
				File dir = new File(SystemConst.LOCALVIDEO_PATH);
				dir.mkdirs();
				File part = new File(dir, name + ".part");
				OutputStream out = new BufferedOutputStream(new FileOutputStream(part));
				try {
					copyUntil(in, delimiter, out);
				} catch (IOException e) {
					out.close();
					part.delete();
					throw e;
				}
				out.close();
				final File file = new File(dir, name);
				file.delete();
				part.renameTo(file);
				received.add(name);
				MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null, null);
				mHandler.post(new Runnable() {
					public void run() {
						mArrivedAdapter.add(file.getName() + "  (" + StringUtil.parseLongToKbOrMb(file.length()) + ")");
					}
				});
			}
			String rest = readLine(in);
			line = rest == null ? null : "--" + boundary + rest;
		}
		String message = "";
		if (!received.isEmpty())
			message += getString(R.string.file_transfer_received) + ": " + received + "\n";
		if (!refused.isEmpty())
			message += getString(R.string.file_transfer_refused) + ": " + refused + "\n";
		return message;
	}

	/**
	 * Copies the stream to out (or drops it when out is null) up to the delimiter, which is consumed.
	 * The delimiter's first byte (CR) occurs only at its start, so a failed partial match is plain
	 * data.
	 */
	private static void copyUntil(InputStream in, byte[] delimiter, OutputStream out) throws IOException {
		int matched = 0;
		while (matched < delimiter.length) {
			int b = in.read();
			if (b < 0)
				throw new IOException("upload ended early");
			if (b == (delimiter[matched] & 0xff)) {
				matched++;
				continue;
			}
			if (out != null)
				out.write(delimiter, 0, matched);
			matched = 0;
			if (b == (delimiter[0] & 0xff))
				matched = 1;
			else if (out != null)
				out.write(b);
		}
	}

	/** A line without its line end (UTF-8), or null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0 && b != '\n')
			line.write(b);
		if (b < 0 && line.size() == 0)
			return null;
		String text = line.toString("UTF-8");
		return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
	}

	private String page(String message) {
		String title = getString(R.string.title_file_transfer);
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
				+ "<form method=\"post\" enctype=\"multipart/form-data\" action=\"/\">"
				+ "<input type=\"file\" name=\"file\" multiple> <input type=\"submit\"></form>"
				+ "<pre>" + message.replace("&", "&amp;").replace("<", "&lt;") + "</pre></body></html>";
	}
}
