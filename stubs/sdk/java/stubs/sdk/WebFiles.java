/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): what the client GETs. /icon/portrait/uin_dimension_checksum is the portrait the
 * account uploaded (332) while checksum is its checksum; /apk/package.apk the newer version
 * ActCommands.VERSIONS holds for the package; /web/name?SessionId=... a plain page named name
 * that names the session's account. Anything else answers 404.
 */
package stubs.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;

public class WebFiles implements HttpHandler {

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = null;
			String type = null;
			if (path.startsWith("/icon/portrait/")) {
				String[] parts = name.split("_");
				String data = ActCommands.portraits().get(parts[0]);
				if (data != null && parts.length == 3 && parts[2].equals(ActCommands.portraitSum(parts[0]))) {
					body = Base64.getDecoder().decode(data);
					type = "image/png";
				}
			} else if (path.startsWith("/apk/")) {
				for (String[] version : ActCommands.VERSIONS)
					if (name.equals(version[0] + ".apk")) {
						body = Files.readAllBytes(Paths.get(version[5]));
						type = "application/vnd.android.package-archive";
					}
			} else if (path.startsWith("/web/")) {
				body = page(name, ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			}
			if (body == null) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			SdkServer.send(ex, type, body);
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** The page name for the account whose session the query's SessionId names. */
	private static String page(String name, String query) {
		Map<String, String> account = new Call(SdkServer.parse((query == null) ? "" : query)).account();
		String who = (account == null) ? "No account is logged in." : "Account: " + escape(account.get("UserName"));
		return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + escape(name) + "</title></head>\n<body><h1>"
				+ escape(name) + "</h1><p>" + who + "</p></body></html>\n";
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
