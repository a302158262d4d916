/*
 * Mutable holder for one list row's title, subtitle and selected and enabled flags. Both flags
 * default to false and both strings to null until their setters are called.
 */
package com.nd.ui.model;

public class ListItemState {
	private String title;
	private String subtitle;
	private boolean selected;
	private boolean enabled;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
