/*
 * Mutable label text paired with an on/off flag that starts false.
 */
package com.nd.ui.model;

/**
 * 切换按钮
 *
 */
public class ToggleLabel {
	private String label;
	private boolean active;
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setActive(boolean active) {
		this.active = active;
	}
	public boolean isActive() {
		return active;
	}
}
