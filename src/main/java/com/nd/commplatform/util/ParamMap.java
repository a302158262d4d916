package com.nd.commplatform.util;

import java.util.HashMap;

/**
 * The parameters of one request, name to value, as RequestBuilder.build takes them. putParam and
 * add are the same.
 */
public class ParamMap<K, V> extends HashMap<K, V> {

	public void putParam(K name, V value) {
		put(name, value);
	}

	public void add(K name, V value) {
		put(name, value);
	}
}
