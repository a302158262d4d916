package com.nd.commplatform.protocol;

import android.content.Context;

import com.nd.commplatform.config.LoginState;
import com.nd.commplatform.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes the body of one request to the SDK's service, a UTF-8 form
 * (application/x-www-form-urlencoded): Cmd (the command id) and Type (the type byte), then the
 * identity every request carries (AppId, AppKey, SessionId: the session key, empty before a login,
 * and DeviceId), then the command's own parameters. A parameter whose value is null is left out.
 */
public class RequestBuilder {

	private final byte type;
	private final short command;
	private final Context context;

	public RequestBuilder(byte type, short command, Context context) {
		this.type = type;
		this.command = command;
		this.context = context;
	}

	public byte[] build(HashMap<String, String> params) {
		StringBuilder body = new StringBuilder();
		append(body, "Cmd", String.valueOf(command));
		append(body, "Type", String.valueOf(type));
		append(body, "AppId", String.valueOf(LoginState.appId));
		append(body, "AppKey", LoginState.appKey);
		append(body, "SessionId", LoginState.sessionKey);
		append(body, "DeviceId", DeviceInfo.getDeviceId(context));
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				append(body, param.getKey(), param.getValue());
			}
		}
		try {
			return body.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A body without parameters of the command's own. */
	public byte[] build() {
		return build(null);
	}

	/** The same as build(). */
	public byte[] buildEmpty() {
		return build(null);
	}

	private static void append(StringBuilder body, String name, String value) {
		if (value == null) {
			return;
		}
		try {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
