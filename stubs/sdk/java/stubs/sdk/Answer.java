/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): one answer, a code and its string fields, written as {"code": n, "data": {...}}.
 */
package stubs.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Answer {

	/** The request needs a session and names none that is open. */
	public static final int SESSION_INVALID = 2;
	/** A payment, recharge or purchase that was not made: the stand-in takes no money. */
	public static final int NOT_PAID = 8001;

	private final int code;
	private final Map<String, String> data = new LinkedHashMap<>();

	private Answer(int code) {
		this.code = code;
	}

	public static Answer ok() {
		return new Answer(0);
	}

	public static Answer error(int code) {
		return new Answer(code);
	}

	/** Adds a field; a null value is left out. */
	public Answer put(String name, Object value) {
		if (value != null)
			data.put(name, String.valueOf(value));
		return this;
	}

	String toJson() {
		StringBuilder json = new StringBuilder("{\"code\":").append(code).append(",\"data\":{");
		String comma = "";
		for (Map.Entry<String, String> field : data.entrySet()) {
			json.append(comma).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
			comma = ",";
		}
		return json.append("}}").toString();
	}

	private static String quote(String s) {
		StringBuilder q = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				q.append('\\').append(c);
			else if (c < 0x20)
				q.append(String.format("\\u%04x", (int) c));
			else
				q.append(c);
		}
		return q.append('"').toString();
	}
}
