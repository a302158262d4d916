/*
 * Stand-in for the SDK's sign-in and billing service (not the real service), for the tests and the
 * start command. It listens on port 80 of the address stubs/hosts gives sdk.commplatform.example (127.0.0.2).
 * Every request is a UTF-8 form POSTed to /command, /pay or /feedback (config.Constants) that names
 * its command id in Cmd and carries AppId, AppKey, SessionId and DeviceId (protocol.RequestBuilder);
 * the answer is JSON {"code": n, "data": {"Field": "value", ...}} (protocol.ResponseParser), code 2
 * when the command needs a session and SessionId names none. COMMANDS maps command ids to the code
 * that answers them. Accounts, sessions, phone codes and feedback are kept in memory (Accounts);
 * nothing is ever paid. Icons, app packages and web pages are served to GET under /icon/, /apk/
 * and /web/ (WebFiles).
 *
 * Start: java -cp target/test-classes stubs.sdk.SdkServer   (tests: SdkServer.start())
 */
package stubs.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class SdkServer implements HttpHandler {

	/** Answers one command. */
	public interface Command {
		Answer run(Call call);
	}

	/** The command table: command id to the code that answers it. */
	static final Map<Integer, Command> COMMANDS = new HashMap<>();
	static {
		AccountCommands.register(COMMANDS);
		ActCommands.register(COMMANDS);
		// Further command sets register here, one line each: SomeCommands.register(COMMANDS);
	}

	/** Answer code for a request that is not a POST. */
	static final int NOT_POST = 104;
	/** Answer code for a command id the table does not have. */
	static final int NO_SUCH_COMMAND = 115;

	/**
	 * The running server and the records live in one map in the system properties, so copies of
	 * these classes in other class loaders of the same JVM (Robolectric sandboxes, plain tests)
	 * share them rather than trying to bind port 80 again.
	 */
	private static final String STATE = "stubs.sdk.SdkServer.state";

	/** Starts the server once per JVM; later calls do nothing. */
	public static void start() {
		synchronized (System.getProperties()) {
			Map<String, Object> state = state();
			if (state.containsKey("server"))
				return;
			HttpServer server;
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("sdk.commplatform.example"), 80), 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			SdkServer handler = new SdkServer();
			for (String path : new String[] { "/command", "/pay", "/feedback" })
				server.createContext(path, handler);
			for (String path : new String[] { "/icon/", "/apk/", "/web/" })
				server.createContext(path, new WebFiles());
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "sdk-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			state.put("server", server);
		}
	}

	public static void main(String[] args) {
		start();
		System.out.println("SDK sign-in and billing stand-in on http://127.0.0.2:80/ (sdk.commplatform.example)");
	}

	/** The last phone code issued to the number and not yet used, or null. */
	public static String issuedCode(String phone) {
		return Accounts.issuedCode(phone);
	}

	/** The feedback received, oldest first: AccountType, Content, ImageData and the sender's Uin. */
	public static List<Map<String, String>> feedback() {
		return Accounts.feedback();
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> state() {
		synchronized (System.getProperties()) {
			Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
			if (state == null) {
				state = new ConcurrentHashMap<>();
				System.getProperties().put(STATE, state);
			}
			return state;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			Answer answer;
			if (!"POST".equals(ex.getRequestMethod())) {
				answer = Answer.error(NOT_POST);
			} else {
				Call call = new Call(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
				Command command = null;
				try {
					command = COMMANDS.get(Integer.valueOf(call.param("Cmd")));
				} catch (NumberFormatException e) {
					// no command id: answered below
				}
				answer = (command == null) ? Answer.error(NO_SUCH_COMMAND) : command.run(call);
			}
			send(ex, "application/json; charset=UTF-8", answer.toJson().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** Answers 200 with body of that type. */
	static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	static Map<String, String> parse(String form) {
		Map<String, String> params = new HashMap<>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String name = (eq < 0) ? pair : pair.substring(0, eq);
			String value = (eq < 0) ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
