/*
 * Carries a kind, two int arguments and a string-keyed map of extra values.
 */
package com.nd.commplatform.frame;

import java.util.HashMap;

public class Params {

	protected int kind;
	protected int arg1;
	protected int arg2;
	protected HashMap<String, Object> values;

	public Params(int kind) {
		// The one-argument form sets both arguments to -1.
		this(kind, -1, -1);
	}

	public Params(int kind, int arg1, int arg2) {
		super();
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		values = new HashMap<String, Object>();
	}

	public int getArg2() {
		return arg2;
	}

	public Object remove(String key){
		return values.remove(key);
	}
	
	public Object put(String key, Object value) {
		// Removing first means put always returns null, never the replaced value.
		values.remove(key);
		return values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public void release() {
		// After release the map is null, so put, get, remove and clear must not be called again;
		// clear empties the map but leaves it usable.
		values = null;
	}

	public void clear() {
		values.clear();
	}

	public int getArg1() {
		return arg1;
	}

	public int getKind() {
		return kind;
	}
}
