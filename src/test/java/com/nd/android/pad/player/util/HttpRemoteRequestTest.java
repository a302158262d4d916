/*
 * Exercises HttpRemoteRequest's GET, POST, stream and DOM helpers against a loopback HttpServer
 * started fresh for each test. The server has three contexts. /echo reflects what the request
 * carried. /gbk returns GBK-encoded XML. /missing returns 404. DocumentHelper and TelephoneUtil
 * read values out of the parsed replies, and each failure case is expected to give null.
 */
package com.nd.android.pad.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class HttpRemoteRequestTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Bound to loopback on port 0 so the system picks a free port; base is built from the port
		// actually chosen.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		// /echo answers the method, raw query, content type and body it got
		server.createContext("/echo", exchange -> {
			// Fields are space-separated; a header that was not sent prints as "null", which the
			// expected strings depend on.
			String text = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + read(exchange.getRequestBody());
			answer(exchange, 200, "text/plain; charset=UTF-8", text.getBytes("UTF-8"));
		});
		// The body is encoded in GBK and the charset is declared in both the header and the XML
		// prologue, so decoding as UTF-8 would not give back the name.
		server.createContext("/gbk", exchange -> answer(exchange, 200, "text/xml; charset=GBK",
				("<?xml version=\"1.0\" encoding=\"GBK\"?><result><code>0</code><name>\u718a\u732b</name>"
						+ "<url>a</url><url>b</url></result>").getBytes("GBK")));
		server.createContext("/missing", exchange -> answer(exchange, 404, "text/plain", new byte[0]));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void parametersAreAppendedRawAndSent() {
		StringBuffer url = new StringBuffer(base + "/echo");
		HttpRemoteRequest.appendAttrValue(url, "searchKey", "a%20b");
		HttpRemoteRequest.appendAttrValue(url, "sessionid", null);
		// A null value is appended as an empty "sessionid=", and "a%20b" passes through unchanged
		// rather than being encoded again. A URL without a query gets '?' before the first pair.
		assertEquals("GET searchKey=a%20b&sessionid= null ", HttpRemoteRequest.sendRequest(ctx, url.toString()));

		url = new StringBuffer(base + "/echo?platform=4");
		HttpRemoteRequest.appendAttrValue(url, "imei", "1");
		// When the URL already has a query, the new pair is joined with '&' instead.
		assertEquals("GET platform=4&imei=1 null ", HttpRemoteRequest.sendRequest(ctx, url.toString()));
	}

	@Test
	public void postSendsTheFormEncoded() {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("data", "001\n002 &\n"));
		// Form encoding turns the newline into %0A, the space into '+' and the ampersand into %26,
		// and the charset is named in the Content-Type.
		assertEquals("POST platform=4 application/x-www-form-urlencoded; charset=UTF-8 data=001%0A002+%26%0A",
				HttpRemoteRequest.sendPostData(ctx, base + "/echo?platform=4", form));
	}

	@Test
	public void answersAreReadInTheirCharsetAndParsed() {
		String text = HttpRemoteRequest.sendRequest(ctx, base + "/gbk");
		assertEquals("\u718a\u732b", TelephoneUtil.getXMLValueByTag(text, "name"));

		Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, base + "/gbk");
		assertEquals("0", DocumentHelper.getValByTagName(doc, "code"));
		assertEquals("\u718a\u732b", DocumentHelper.getValByTagName(doc, "name"));
		assertEquals(Arrays.asList("a", "b"), DocumentHelper.getValsByTagName(doc, "url"));
		// An absent tag gives null rather than an empty list.
		assertNull(DocumentHelper.getValsByTagName(doc, "item"));
	}

	@Test
	public void failuresGiveNull() {
		assertNull(HttpRemoteRequest.sendRequest(ctx, base + "/missing"));
		assertNull(HttpRemoteRequest.getInputStreamFromURL(ctx, base + "/missing"));
		Document doc = HttpRemoteRequest.getDocumentFromURL(ctx, base + "/missing");
		assertNull(doc);
		// The helper is also expected to accept a null document and return null.
		assertNull(DocumentHelper.getValByTagName(doc, "code"));
		// Stopping the server makes the next connection fail, and that failure must also come back
		// as null.
		server.stop(0);
		assertNull(HttpRemoteRequest.sendRequest(ctx, base + "/echo"));
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws java.io.IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// In HttpServer a length of 0 means a chunked body of any length, so an empty body is sent
		// as -1, which means no body.
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Reads the request body to end of stream and decodes it as UTF-8 for the echo text.
	 */
	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len;
		while ((len = in.read(b)) != -1) {
			buf.write(b, 0, len);
		}
		return buf.toString("UTF-8");
	}
}
