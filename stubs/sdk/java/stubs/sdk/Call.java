/*
 * Part of the stand-in for the SDK's sign-in and billing service (stubs/sdk; not the real
 * service): one request as a command sees it.
 */
package stubs.sdk;

import java.util.Map;

public class Call {

	private final Map<String, String> params;

	Call(Map<String, String> params) {
		this.params = params;
	}

	/** The request's parameter, or "" when it has none of that name. */
	public String param(String name) {
		String value = params.get(name);
		return (value == null) ? "" : value;
	}

	/** The account whose session SessionId names, or null. */
	public Map<String, String> account() {
		return Accounts.bySession(param("SessionId"));
	}
}
