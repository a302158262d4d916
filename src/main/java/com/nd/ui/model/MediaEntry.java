/*
 * Mutable record for a media file's name, artist, duration, path and rating. The fields are
 * public, so they can also be read and written without the accessors.
 */
package com.nd.ui.model;

/**
 * <p>
 * 媒体相关信息
 * </p>
 */
public class MediaEntry {
	public String name;
	public String artist;
	/**
	 * Stored as a double with no unit set here; numbers default to 0 until set.
	 */
	public double duration;
	public String path;
	public int rating;
	public double getDuration() {
		return duration;
	}
	public void setDuration(double duration) {
		this.duration = duration;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}
	public void setName(String name) {
		this.name= name;
	}
	public String getName() {
		return name;
	}
	/**
	 * 媒体文件路径
	 */
	public void setPath(String path) {
		this.path = path;
	}
	public int getRating() {
		return rating;
	}
	public void setArtist(String artist) {
		this.artist = artist;
	}
	public String getArtist() {
		return artist;
	}
	public String getPath() {
		return path;
	}
}
