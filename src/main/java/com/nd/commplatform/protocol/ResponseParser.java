package com.nd.commplatform.protocol;

import org.json.JSONObject;

/**
 * Reads one answer of the SDK's service, a UTF-8 JSON object {"code": n, "data": {field: value,
 * ...}}. code is the outer result: 0 done, 2 the session is no longer valid, any other value the
 * service's error code. data holds the command's fields; some commands add an inner "ResultCode"
 * field there, which is not the outer code.
 */
public class ResponseParser {

	private boolean valid;
	private int code;
	private JSONObject data;

	public ResponseParser(byte[] body) {
		try {
			JSONObject answer = new JSONObject(new String(body, "UTF-8"));
			code = answer.getInt("code");
			data = answer.optJSONObject("data");
			valid = true;
		} catch (Exception e) {
			valid = false;
		}
	}

	/** False when the body is no JSON object or has no numeric code. */
	public boolean isValid() {
		return valid;
	}

	public int getResultCode() {
		return code;
	}

	/** The same as getResultCode(). */
	public int getErrorCode() {
		return code;
	}

	/** The field as a string, or null when the answer has no such field. */
	public String getValue(String name) {
		if (data == null || data.isNull(name)) {
			return null;
		}
		return String.valueOf(data.opt(name));
	}
}
