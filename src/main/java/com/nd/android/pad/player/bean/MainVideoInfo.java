/*
 * Carries one home-page video. It holds the id, name, cover and small-cover addresses and page url
 * as strings, and the counts, date, VIP flag, status and score from the list item. It also has a
 * slot for the decoded cover Bitmap.
 */
package com.nd.android.pad.player.bean;

import android.graphics.Bitmap;

/**
 * One video of the home page lists (cover flow and tag lists), read from an item of the cached
 * list file.
 */
public class MainVideoInfo
{

	/**
	 * Extension of the cached cover files: covers are saved as <dir>/<id>.jpg.
	 */
	private static final String IMAGE_EXT = "jpg";

	private String id;

	private String name;

	private String cover;

	private String smallCover;

	private String url;

	private int fileUploadNum;

	private int fileCount;

	/**
	 * Null until setBitmap is called; the decoded image is kept in memory with the item.
	 */
	private Bitmap bitmap;

	/**
	 * Kept as the text from the list; it is not parsed into a date here.
	 */
	private String updateDate;

	private boolean vip;

	private String status;

	/**
	 * Kept as text, not as a number.
	 */
	private String score;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getCover()
	{
		return cover;
	}

	public void setCover(String cover)
	{
		this.cover = cover;
	}

	public String getSmallCover()
	{
		return smallCover;
	}

	public void setSmallCover(String smallCover)
	{
		this.smallCover = smallCover;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setFileUploadNum(int fileUploadNum)
	{
		this.fileUploadNum = fileUploadNum;
	}

	public void setFileCount(int fileCount)
	{
		this.fileCount = fileCount;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public void setUpdateDate(String updateDate)
	{
		this.updateDate = updateDate;
	}

	public void setVip(boolean vip)
	{
		this.vip = vip;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	/**
	 * Returns the same value for every instance, with no leading dot, as in the <id>.jpg form.
	 */
	public String getImageExt()
	{
		return IMAGE_EXT;
	}
}
