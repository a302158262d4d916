/*
 * Holds one widget video. Every field is a String, score and downloadCount included, so numeric
 * values stay as received text and any parsing is left to the reader.
 */
package com.nd.android.pad.player.bean;

/**
 * One video of the home screen widget (a videoItem of GetWidgetsVideo). score is 0-10.
 */
public class WidgetBean
{

	private String id;

	private String name;

	/**
	 * Address of the picture; this class only stores it and does not load it.
	 */
	private String pictureUrl;

	private String introduction;

	/**
	 * Not checked against the 0-10 range here.
	 */
	private String score;

	private String downloadCount;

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

	public String getPictureUrl()
	{
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl)
	{
		this.pictureUrl = pictureUrl;
	}

	public String getIntroduction()
	{
		return introduction;
	}

	public void setIntroduction(String introduction)
	{
		this.introduction = introduction;
	}

	public String getScore()
	{
		return score;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public void setDownloadCount(String downloadCount)
	{
		this.downloadCount = downloadCount;
	}
}
