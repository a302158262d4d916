package com.nd.util.codec;

import android.util.Base64;

/**
 * Encodes binary data as text for a request parameter: Base64 without line breaks.
 */
public class DataEncoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
