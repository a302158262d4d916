package com.nd.commplatform.request2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.config.LoginState;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import stubs.sdk.SdkServer;

/**
 * Test helper for the SDK's requests: a listener that records what a request delivers and runs the
 * main looper until it has, plus what the request tests share.
 */
public class Reply<T> extends NdCallbackListener<T> {

	public int calls;
	public int code;
	public T data;

	@Override
	public void callback(int code, T data) {
		calls++;
		this.code = code;
		this.data = data;
	}

	/** Waits up to 10 s for the result, then a little longer so that a second one would show. */
	public Reply<T> await() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (calls == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		return this;
	}

	/** Starts the SDK's stand-in (once) and forgets the login, session key included. */
	public static void logOut() {
		SdkServer.start();
		LoginState.reset();
		LoginState.sessionKey = null;
	}

	/** Registers a new account through LoginRequest, which logs it in; returns its name. */
	public static String signUp(String password) throws InterruptedException {
		String name = "user" + System.nanoTime();
		Reply<Object> r = new Reply<>();
		new LoginRequest().login(name, password, RuntimeEnvironment.getApplication(), r);
		assertEquals(0, r.await().code);
		return name;
	}

	/** An eleven-digit phone number no account has bound yet. */
	public static String newPhone() {
		return "139" + String.format("%08d", System.nanoTime() % 100000000);
	}

	/** A server on 127.0.0.3 that answers every request with body; stop it after use. */
	public static HttpServer answering(String body) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.3"), 0), 0);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static String url(HttpServer server) {
		return "http://127.0.0.3:" + server.getAddress().getPort() + "/";
	}
}
