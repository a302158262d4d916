package com.nd.ui.model;

/**
 * 键值对对象
 */
public class KeyValuePair {
	
	private String key;
	private String value;
	
	/**
	 * 获取值
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * 设置键
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}
	/**
	 * 获取键
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
	/**
	 * 设置值
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
}
