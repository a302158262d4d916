package com.nd.android.pad.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nd.android.pad.player.SystemConst;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.w3c.dom.Document;

/**
 * HTTP 请求工具。Every request answers null when it fails (no connection, a status other than
 * 200, an unreadable body).
 */
public class HttpRemoteRequest {

	private static final String TAG = "HttpRemoteRequest";
	private static final String DEFAULT_CHARSET = "UTF-8";
	/** Characters a url keeps as they are when sent; any other (a space, non-ASCII) is escaped as UTF-8. */
	private static final String URL_CHARS = ":/?#[]@$&+,;=%";

	/**
	 * Adds name=value to the query of url: after '?' when the url has none yet, else after '&'.
	 * The value is added as it is (callers encode it where needed); null adds an empty value.
	 */
	public static void appendAttrValue(StringBuffer url, String name, String value) {
		if (url.indexOf("?") < 0) {
			url.append('?');
		} else {
			char last = url.charAt(url.length() - 1);
			if (last != '?' && last != '&')
				url.append('&');
		}
		url.append(name).append('=').append(value == null ? "" : value);
	}

	/**
	 * GET; the body as text.
	 */
	public static String sendRequest(Context ctx, String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url, SystemConst.CONNECTION_TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return readText(conn);
		} catch (Exception e) {
			LogUtil.w(TAG, url + " : " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * POST of a form (application/x-www-form-urlencoded, UTF-8); the answer as text.
	 */
	public static String sendPostData(Context ctx, String url, List<NameValuePair> params) {
		HttpURLConnection conn = null;
		try {
			byte[] body = URLEncodedUtils.format(params, DEFAULT_CHARSET).getBytes(DEFAULT_CHARSET);
			conn = open(url, SystemConst.CONNECTION_TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return readText(conn);
		} catch (Exception e) {
			LogUtil.w(TAG, url + " : " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/**
	 * GET; the body parsed as an XML document.
	 */
	public static Document getDocumentFromURL(Context ctx, String url) {
		InputStream in = getInputStreamFromURL(ctx, url);
		if (in == null)
			return null;
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			LogUtil.w(TAG, url + " : " + e);
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * GET; the decoded image.
	 */
	public static Bitmap downloadBitmap(Context ctx, String url) {
		InputStream in = getInputStreamFromURL(ctx, url);
		if (in == null)
			return null;
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			close(in);
		}
	}

	/**
	 * GET; the open body stream, which the caller closes.
	 */
	public static InputStream getInputStreamFromURL(Context ctx, String url) {
		return getInputStreamFromURL(ctx, url, SystemConst.CONNECTION_TIMEOUT);
	}

	/**
	 * GET with a connect and read timeout in milliseconds; the open body stream, which the caller
	 * closes.
	 */
	public static InputStream getInputStreamFromURL(Context ctx, String url, long timeout) {
		try {
			HttpURLConnection conn = open(url, (int) timeout);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			return conn.getInputStream();
		} catch (Exception e) {
			LogUtil.w(TAG, url + " : " + e);
			return null;
		}
	}

	/**
	 * Kind of content a page shows, for the TYPE of a web page screen: the video pages give
	 * SystemConst.TYPE_VIDEO, any other page SystemConst.TYPE_UNKNOWN.
	 */
	public static int getTypeByUrl(String url) {
		if (url != null && url.startsWith(SystemConst.OUTTER_HEAD_PAD))
			return SystemConst.TYPE_VIDEO;
		return SystemConst.TYPE_UNKNOWN;
	}

	private static HttpURLConnection open(String url, int timeout) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(Uri.encode(url, URL_CHARS)).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	private static String readText(HttpURLConnection conn) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int len;
			while ((len = in.read(b)) != -1) {
				buf.write(b, 0, len);
			}
			return buf.toString(charsetOf(conn.getContentType()));
		} finally {
			close(in);
		}
	}

	/**
	 * The charset a Content-Type names, UTF-8 when it names none.
	 */
	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset="))
					return part.substring("charset=".length()).replace("\"", "").trim();
			}
		}
		return DEFAULT_CHARSET;
	}

	private static void close(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
